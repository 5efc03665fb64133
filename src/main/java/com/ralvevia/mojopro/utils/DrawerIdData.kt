/*
 * Holds one process-wide mutable list of navigation drawer entries. addToDrawer fills it with six
 * fixed entries once, and getDrawerData hands out that same live list. The mission methods insert
 * or remove an entry at index 3, so they assume the list has already been filled.
 */
package com.ralvevia.mojopro.utils

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.enums.DrawerItem

object DrawerIdData {
    /**
     * Because it lives on the object, every caller shares and sees this list for as long as the
     * process runs.
     */
    private val drawerItemsList = mutableListOf<DrawerItem>()

    fun addToDrawer() {
        // The size check makes repeated calls no-ops while the list already has entries.
        if (drawerItemsList.size == 0) {
            drawerItemsList.add(
                DrawerItem(
                    R.string.live,
                    R.drawable.ic_settings_input_antenna,
                    4,
                    4,
                    4
                )
            )
            drawerItemsList.add(
                DrawerItem(
                    R.string.record,
                    R.drawable.ic_videocam,
                    4,
                    4,
                    4
                )
            )

            drawerItemsList.add(
                DrawerItem(
                    R.string.forward_noun,
                    R.drawable.ic_forward,
                    4,
                    8,
                    8
                )
            )

            drawerItemsList.add(
                DrawerItem(
                    R.string.connections,
                    R.drawable.ic_connection,
                    8,
                    4,
                    4
                )
            )


            drawerItemsList.add(
                DrawerItem(
                    R.string.settings,
                    R.drawable.ic_settings,
                    4,
                    4,
                    4
                )
            )

            drawerItemsList.add(
                DrawerItem(
                    R.string.about,
                    R.drawable.ic_aboutus,
                    4,
                    4,
                    4
                )
            )
        }
    }

    /**
     * Returns the list itself, not a copy, so later mission inserts and removals show up for
     * anyone holding it.
     */
    fun getDrawerData() = drawerItemsList

    fun addMissionToDrawer() {
        // Index 3 places the entry between forward and connections. Calling this twice adds a
        // second mission entry, and calling it before addToDrawer throws because the list has
        // fewer than 3 items.
        drawerItemsList.add(
            3,
            DrawerItem(
                R.string.missions,
                R.drawable.ic_target_white,
                8,
                4,
                4
            )
        )
    }

    fun removeMissionFromDrawer() {
        // Only removes the entry if index 3 really is missions; a list shorter than four entries
        // makes this lookup throw.
        if (drawerItemsList[3].label == R.string.missions) {
            drawerItemsList.removeAt(3)
        }
    }
}
