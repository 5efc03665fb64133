/*
 * Hides the progress overlay, restores touch input, then passes the frame-rate value on to the
 * fragment's onNotsupportedFPS.
 */
package com.ralvevia.mojopro.settings

import android.view.View
import android.view.WindowManager

import com.ralvevia.mojopro.MainActivity

class HideProgressFirstRunnable(private val fragment: SettingsFragment,
                                private val value: String): Runnable {
    override fun run() {
        fragment.binding.progressBarViewShadow.visibility = View.GONE
        (fragment.requireActivity() as MainActivity).window?.apply {
            // Removing this flag lets the window receive touch events again.
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        fragment.onNotsupportedFPS(value)
    }
}
