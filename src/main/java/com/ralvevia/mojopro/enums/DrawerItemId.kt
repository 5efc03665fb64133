/*
 * Fixed set of navigation drawer entries. Each entry pairs a string and a drawable resource with
 * three View visibility constants: one for a check icon and two for forward-in and forward-out
 * indicators.
 */
package com.ralvevia.mojopro.enums

import android.view.View

import com.ralvevia.mojopro.R

enum class DrawerItemId(val label: Int,
                        var icon: Int,
                        var visibilityCheckIcon: Int,
                        var visibilityForwardIn: Int,
                        var visibilityForwardOut: Int) {
    Live(R.string.live,R.drawable.ic_settings_input_antenna,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE),

    Record(R.string.record,R.drawable.ic_videocam,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE),

    /**
     * Forward is the only entry whose forward indicators are GONE, so they take no layout space
     * rather than just being hidden.
     */
    Forward(R.string.forward_noun,R.drawable.ic_forward,
            View.INVISIBLE, View.GONE, View.GONE),

    /**
     * Missions and Connexions set the check icon to GONE, so it takes no layout space, while the
     * other entries keep it INVISIBLE.
     */
    Missions(R.string.missions,R.drawable.ic_target_white,
            View.GONE,
            View.INVISIBLE,
            View.INVISIBLE),

    Connexions(R.string.connections,R.drawable.ic_connection,
            View.GONE,
            View.INVISIBLE,
            View.INVISIBLE),

    Setting(R.string.settings,R.drawable.ic_settings,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE),
    About(R.string.about,R.drawable.ic_aboutus,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE)
}
