/*
 * Receives clicks on queue rows and is passed the clicked row view.
 */
package com.ralvevia.mojopro.forward.queueFragment

import android.view.View

interface QueueItemForwardCallback{

    fun onItemClicked(view: View)

}
