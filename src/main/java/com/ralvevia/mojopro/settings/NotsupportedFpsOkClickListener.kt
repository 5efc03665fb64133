/*
 * OK handler for the unsupported-fps dialog: stops the SDK preview, marks it inactive in the
 * activity's view model, schedules NotsupportedFpsPreviewRestartRunnable on the main thread after
 * 1000 ms, then closes the dialog.
 */
package com.ralvevia.mojopro.settings

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojosdk.MoJoSDK

class NotsupportedFpsOkClickListener(private val fragment: SettingsFragment,
                                     private val alertDialog: AlertDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        MoJoSDK.getInstance().apply {
            captureManager.stopPreview()
        }
        (fragment.requireActivity() as MainActivity).apply {
            // postValue delivers the change asynchronously to observers on the main thread.
            viewModel.isPreviewActive.postValue(false)
            // Restart the preview once the capture has had time to stop
            Handler(Looper.getMainLooper()).postDelayed(NotsupportedFpsPreviewRestartRunnable(fragment),
                    1000
            )
        }
        alertDialog.dismiss()
    }
}
