/*
 * Dismisses the given mission dialog, allowing state loss, and does nothing when it is null.
 */
package com.ralvevia.mojopro

import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionDialogFragment

class ActivityResultDismissRunnable(val fragment: MissionDialogFragment?) : Runnable {
    override fun run() {
        fragment?.dismissAllowingStateLoss()
    }
}
