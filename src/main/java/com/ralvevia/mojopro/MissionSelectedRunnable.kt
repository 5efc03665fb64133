package com.ralvevia.mojopro

import android.os.Handler
import android.os.Looper
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel

class MissionSelectedRunnable(val activity: MainActivity, val isSelected: Boolean, val mission: MissionItemViewModel) : Runnable {
    override fun run() {
        // Only acts when the connection flag is exactly true; null or false does nothing.
        if (activity.isManagerConnexion.value == true) {
            if (isSelected) {
                activity.pagerAdapter.addItem()
                // postValue lets the state change be posted from any thread.
                activity.viewModel.missionState.postValue(true)

                // update the selected mission and run the diagnostic if it is on
                Handler(Looper.getMainLooper()).postDelayed(
                    MissionSelectedDiagRunnable(this),
                    200
                )

                // move the drawer back to the last page position
                Handler(Looper.getMainLooper()).postDelayed(
                    MissionSelectedScrollRunnable(this),
                    1000
                )
            }
        }
    }
}
