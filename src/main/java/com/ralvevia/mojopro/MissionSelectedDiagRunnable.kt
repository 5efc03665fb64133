package com.ralvevia.mojopro

import com.ralvevia.mojopro.aboutUs.AboutUsFragment
import com.ralvevia.mojopro.utils.SharedPref

class MissionSelectedDiagRunnable(val parent: MissionSelectedRunnable) : Runnable {
    override fun run() {
        parent.activity.apply {
            // update the selected mission id
            updateSelectedFragmentMission(this@MissionSelectedDiagRunnable.parent.mission.missionId)

            // run the diagnostic again if it is switched on
            if (SharedPref.read("diagIsOn", false)) {
                // Index 6 is the pager slot this code casts to AboutUsFragment; any other page
                // there makes the cast null and skips the diagnostic.
                val aboutUsFragment = pagerAdapter.instantiateItem(viewPageLand, 6
                    ) as? AboutUsFragment
                aboutUsFragment?.runDiagnostic()
            }
        }
    }
}
