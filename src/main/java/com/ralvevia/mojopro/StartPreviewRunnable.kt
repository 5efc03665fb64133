package com.ralvevia.mojopro

import android.os.Handler
import android.os.Looper

class StartPreviewRunnable(val activity: MainActivity) : Runnable {
    override fun run() {
        activity.viewModel.isPreviewActive.postValue(true)
        // The preview flag is posted before the preview itself starts.
        activity.previewViewModel.startPreview()

        // scroll the drawer to the current item shortly after the preview starts
        val handler = Handler(Looper.getMainLooper())
        // The scroll is delayed 100 ms after the preview starts.
        handler.postDelayed(
            StartPreviewScrollRunnable(this),
            100
        )
    }
}
