/*
 * Small screen helpers for activities, dialogs and fragments: dp-to-pixel conversion, screen
 * width, sticky immersive mode and hiding the soft keyboard. Both bar-hiding entry points go
 * through hideBars with the same IMMERSIVE flags, and systemUIListener calls hideSystemUI again
 * after a delay whenever the bars reappear.
 */
package com.ralvevia.mojopro.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

object ScreenUtils {
    /**
     * The LAYOUT flags lay content out as if the bars were already hidden, so the layout does not
     * shift when they show or hide.
     */
    private const val IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    /**
     * Truncates rather than rounds: 10.5 dp at density 1.5 is 15.75, giving 15 px.
     */
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun hideSystemUI(activity: Activity) = hideBars(activity.window)

    fun hideSytemBars(dialog: Dialog?) = hideBars(dialog?.window)

    private fun hideBars(window: Window?) {
        window?.decorView?.systemUiVisibility = IMMERSIVE
    }

    /**
     * Hides the bars again delayMillis after they come back.
     */
    fun systemUIListener(activity: Activity, delayMillis: Long) {
        activity.window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                // A cleared FULLSCREEN bit means the bars came back.
                Handler(Looper.getMainLooper()).postDelayed({ hideSystemUI(activity) }, delayMillis)
            }
        }
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboard(fragment: Fragment) {
        fragment.view?.let {
            (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
