/*
 * Lets DrawerAdapter's owner react to clicks, receiving the clicked row's view.
 */
package com.ralvevia.mojopro.drawer

import android.view.View

interface Callback {
    fun onItemClicked(view: View?)
  
}
