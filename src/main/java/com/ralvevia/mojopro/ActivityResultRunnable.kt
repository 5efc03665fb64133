/*
 * Clears the mission selection in the dialog fragment tagged "MissionDialogFragment" and in the
 * MissionsFragment at pager index 3, then on the main looper schedules a drawer scroll after 1000
 * ms and the dialog's dismissal after 2000 ms, so the scroll runs first. Each reset empties
 * missionName, calls updateSelectedMission and then notifyDataSetChanged so the list redraws with
 * nothing selected.
 */
package com.ralvevia.mojopro

import android.os.Handler
import android.os.Looper
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionDialogFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionsFragment

class ActivityResultRunnable(val activity: MainActivity) : Runnable {
    override fun run() {
        // Find the MissionDialogFragment using FragmentManager
        val fragment =
            activity.supportFragmentManager?.findFragmentByTag("MissionDialogFragment") as? MissionDialogFragment
        fragment?.apply {
            missionAdapter.missionName = ""
            missionAdapter.updateSelectedMission()
            missionAdapter.notifyDataSetChanged()
        }

        // The MissionsFragment found here shadows `fragment` only inside this block, so the later
        // dismissal still gets the dialog found by tag, or null.
        activity.apply {
            // Find the MissionsFragment and reset selector state
            val fragment =
                pagerAdapter.instantiateItem(viewPageLand, 3) as? MissionsFragment
            fragment?.missionAdapter?.missionName = ""
            fragment?.missionAdapter?.updateSelectedMission()
            fragment?.missionAdapter?.notifyDataSetChanged()
        }

        // Move drawer to correct position
        Handler(Looper.getMainLooper()).postDelayed(
            ActivityResultScrollRunnable(this),
            1000
        )

        // close the alert dialog
        Handler(Looper.getMainLooper()).postDelayed(
            ActivityResultDismissRunnable(fragment),
            2000
        )
    }
}
