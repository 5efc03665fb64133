/*
 * A callback with one method that reports which View was clicked for a forward item.
 */
package com.ralvevia.mojopro.forward.folderData

import android.view.View

interface ItemForwardCallback {
    fun onItemClicked(view: View)

}
