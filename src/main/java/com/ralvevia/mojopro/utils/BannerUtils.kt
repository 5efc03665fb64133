/*
 * Decides from keywords whether an SDK message string should be shown, and displays messages
 * either as a red top banner with a fixed connection-error title or as a plain Snackbar.
 */
package com.ralvevia.mojopro.utils

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.andrognito.flashbar.Flashbar
import com.ralvevia.mojopro.R
import com.google.android.material.snackbar.Snackbar

object BannerUtils {
    /**
     * Returns true if the text contains "success" or any listed failure keyword. Matching is
     * case-sensitive substring search, so "no_" also matches inside longer words, and an empty
     * string returns false.
     */
    fun shouldDisplaySDKMessage(string: String): Boolean {
        if (string.contains("success")) {
            return true
        }
        if ((string.contains("error")) || (string.contains("unable")) ||
            (string.contains("failed")) || (string.contains("closed")) ||
            (string.contains("corrupted")) || (string.contains("lost")) ||
            (string.contains("no_")) || (string.contains("not_authorized")) ||
            (string.contains("not_supported")) || (string.contains("not_available"))
        ) {
            return true
        }
        return false
    }

    fun showBanner(activity: Activity, message: String) {
        // The banner stays for 3000 ms and can be swiped away. Only the message body varies; the
        // title, icon and colour are fixed resources.
        Flashbar.Builder(activity)
            .gravity(Flashbar.Gravity.TOP)
            .backgroundColorRes(R.color.redError)
            .duration(3000)
            .enableSwipeToDismiss()
            .title(R.string.connectionError)
            .message(message)
            .showIcon(1f, ImageView.ScaleType.CENTER_CROP)
            .icon(R.drawable.ic_connection)
            .iconColorFilterRes(R.color.white)
            .build().show()
    }

    fun showGenericSnackbar(parentView: View, message: String,duration:Int) {
        // Snackbar.make throws when it finds no suitable parent for the view; that exception is
        // printed and swallowed, so nothing is shown.
        try {
            Snackbar.make(parentView,message,duration).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
