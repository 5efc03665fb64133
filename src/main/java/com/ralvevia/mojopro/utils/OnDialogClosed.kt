/*
 * Callback through which dialogs report back to their host that they closed, that a mission was
 * deleted or that one was selected.
 */
package com.ralvevia.mojopro.utils

import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel

interface OnDialogClosed {
    fun onDialogClosed(isclosed : Boolean)
    fun onMissionFragmentDeleted(isDeleted : Boolean)
    fun onMissionSelected(isSelected : Boolean, mission: MissionItemViewModel)
}
