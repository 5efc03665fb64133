/*
 * Turns the stop button into a two-tap confirm. The first event enlarges the button, shows the
 * confirm text and sets fragment.isConfirmStopLiveTimerStarted. A second event while that flag is
 * true stops live and record, hides both record buttons and calls
 * fragment.stopLiveAndResumeAllForwardedFiles.
 */
package com.ralvevia.mojopro.hud

import android.os.Handler
import android.os.Looper
import android.view.View
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.utils.Empty
import io.reactivex.functions.Consumer

internal class LiveConfirmStopConsumer(private val fragment: HUDFragment) : Consumer<Empty> {
    override fun accept(empty: Empty) {
        // Stop live Immediately If double click occurred within the interval
        if (!fragment.isConfirmStopLiveTimerStarted) {
            // The same duration is used for both the enlarge and the revert animation.
            val animationDuration: Int = fragment.resources.getInteger(R.integer.circleButtonsAnimationDuration)

            // Smoothly animate View
            fragment.binding.buttonStop?.animate()?.scaleX(fragment.CONFIRM_STOP_SCALE)?.scaleY(fragment.CONFIRM_STOP_SCALE)?.duration = animationDuration.toLong()
            fragment.binding.buttonStop?.animate()?.start()

            fragment.binding.buttonConfirmStopTextView?.visibility = View.VISIBLE

            // The flag is set before the revert is scheduled, so a tap at any point in the next
            // 2000 ms takes the stop branch.
            fragment.isConfirmStopLiveTimerStarted = true

            // The revert runs on the main thread 2000 ms later, even if stop was taken first; it
            // shrinks the button, hides the text and clears the flag.
            Handler(Looper.getMainLooper()).postDelayed({
                // Revert back to original
                fragment.binding.buttonConfirmStopTextView?.visibility = View.INVISIBLE
                fragment.binding.buttonStop?.animate()?.scaleX(1f)?.scaleY(1f)?.duration = animationDuration.toLong()
                fragment.binding.buttonStop?.animate()?.start()

                fragment.isConfirmStopLiveTimerStarted = false
            }, 2000)
        } else {
            //Stop Live
            fragment.viewModel.stopLive()
            //Stop Record
            fragment.viewModel.stopRecord()

            // Set visibilities
            fragment.viewModel.visibilityStartRecord.postValue(false)
            fragment.viewModel.visibilityStopRecord.postValue(false)

            fragment.stopLiveAndResumeAllForwardedFiles()
        }
    }
}
