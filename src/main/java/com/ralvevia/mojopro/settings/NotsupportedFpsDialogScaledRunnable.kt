/*
 * Resizes an AlertDialog's window to a fraction of a given width and the warning view's current
 * height.
 */
package com.ralvevia.mojopro.settings

import android.app.AlertDialog
import android.view.View

class NotsupportedFpsDialogScaledRunnable(private val alertDialog: AlertDialog,
                                          private val width: Int,
                                          private val viewDialogWarning: View) : Runnable {
    override fun run() {
        alertDialog.window?.apply {
            // Width 1080 gives (1080 / 1.8).toInt() = 600.
            setLayout((width / 1.8F).toInt(), viewDialogWarning.height)
        }
    }
}
