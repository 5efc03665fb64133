/*
 * Runs once layout settles: if the scroll view can scroll either way, the after pointer is shown;
 * otherwise both pointers are hidden.
 */
package com.ralvevia.mojopro.camerasettings

import android.view.View

//hide arrow pointers if not needed to be visible
class ScrolledSettingsLayoutRunnable(private val listener: ScrolledSettingsLayoutListener): Runnable {
    override fun run() {
        if (listener.fragment.binding.settingsCameraHorizentalScrollView?.canScrollHorizontally(1)!! || listener.fragment.binding.settingsCameraHorizentalScrollView?.canScrollHorizontally(-1)!!){
            listener.fragment.binding.afterPointer?.visibility = View.VISIBLE
        }else{
            listener.fragment.binding.beforePointer?.visibility = View.INVISIBLE
            listener.fragment.binding.afterPointer?.visibility = View.INVISIBLE
        }
        // Removing the listener stops later layout passes from posting this check again.
        listener.fragment.binding.settingsCameraHorizentalScrollView?.viewTreeObserver!!.removeOnGlobalLayoutListener(listener)
    }
}
