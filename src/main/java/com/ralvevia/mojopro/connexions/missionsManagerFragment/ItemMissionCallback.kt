/*
 * Defines the click callback that the mission list adapter uses to pass a tapped row view to its
 * host.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment

import android.view.View

interface ItemMissionCallback {
    fun onItemClicked(view: View)
}
