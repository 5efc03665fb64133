/*
 * Sizes an AlertDialog's window from the warning view's height alone.
 */
package com.ralvevia.mojopro.settings

import android.app.AlertDialog
import android.view.View

class NotsupportedFpsDialogSizeRunnable(private val alertDialog: AlertDialog,
                                        private val viewDialogWarning: View) : Runnable {
    override fun run() {
        alertDialog.window?.apply {
            // Height 900 gives a window 300 wide and 900 tall; integer division truncates.
            setLayout(viewDialogWarning.height / 3, viewDialogWarning.height)
        }
    }
}
