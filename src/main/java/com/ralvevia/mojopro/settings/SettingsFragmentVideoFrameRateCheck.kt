package com.ralvevia.mojopro.settings

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojosdk.MoJoSDK

import kotlinx.coroutines.delay

// Waits for the capture to settle, then falls back to the last working frame rate if the new one did not take
suspend fun SettingsFragment.verifyVideoFrameRate(value: String) {
    // Cancelling the calling coroutine during this 7 s delay skips the whole check.
    delay(7000L)
    if(MoJoSDK.getInstance().captureManager.isPreview.value == false) {
        viewModel.videoFramerate.onNext(lastWorkFps)
        // Only the text before the first comma is shown; a value with no comma shows whole.
        binding.textVideoFramerate.setText(lastWorkFps.substringBefore(","))
        viewModel.saveVideoFramerate()
        Handler(Looper.getMainLooper()).postDelayed(
                HideProgressFirstRunnable(this, value), 3000
        )
    }
    else if(MoJoSDK.getInstance().captureManager.liveFps.value!! < 45) {
        // Live frame rate stayed below 45 fps
        viewModel.videoFramerate.onNext(lastWorkFps)
        binding.textVideoFramerate.setText(lastWorkFps.substringBefore(","))
        viewModel.saveVideoFramerate()
        Handler(Looper.getMainLooper()).postDelayed(
                HideProgressSecondRunnable(this, value), 3000
        )
    } else {
        binding.progressBarViewShadow.visibility = View.GONE
        (requireActivity() as MainActivity).window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        // Only a rate that kept the preview running at 45 fps or more becomes the new fallback.
        lastWorkFps = viewModel.videoFramerate.value.toString()
    }
}
