/*
 * Restarts preview after the OK handler's delayed post: flags the preview active, starts the SDK
 * capture preview, then the activity's preview view model.
 */
package com.ralvevia.mojopro.settings

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojosdk.MoJoSDK

class NotsupportedFpsPreviewRestartRunnable(private val fragment: SettingsFragment): Runnable {
    override fun run() {
        (fragment.requireActivity() as MainActivity).apply {
            viewModel.isPreviewActive.postValue(true)
            MoJoSDK.getInstance().apply {
                captureManager.startPreview()
            }
            previewViewModel.startPreview()
        }
    }
}
