package com.ralvevia.mojopro.camerasettings

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver

//recheck the arrow pointers shortly after the layout pass
class ScrolledSettingsLayoutListener(internal val fragment: CameraSettingsFragment): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val handler = Handler(Looper.getMainLooper())
        // Every layout pass posts another check until one run removes this listener.
        handler.postDelayed(ScrolledSettingsLayoutRunnable(this), 500)
    }
}
