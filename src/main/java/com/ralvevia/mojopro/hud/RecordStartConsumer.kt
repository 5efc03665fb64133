/*
 * On each event it starts a record, swaps the start-record button for the stop-record button, and
 * creates a fresh java.util.Timer stored in fragment.flashTimer that drives the blinking.
 */
package com.ralvevia.mojopro.hud

import android.graphics.Color
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.enums.RecordMode
import io.reactivex.functions.Consumer
import java.util.Timer
import java.util.TimerTask

/**
 * Starts an RALVEVIA-mode record and blinks the stop square between red and white.
 */
internal class RecordStartConsumer(private val fragment: HUDFragment) : Consumer<Empty> {
    override fun accept(empty: Empty) {
        fragment.isRecordMode = false
        // Start Record
        fragment.viewModel.startRecord(RecordMode.RALVEVIA)

        // Set visibilities
        fragment.viewModel.visibilityStartRecord.postValue(false)
        fragment.viewModel.visibilityStopRecord.postValue(true)

        // This is a phase toggle captured by the task. Tick 0 (0 ms) sets red and phase 2, tick 1
        // (500 ms) sets white and phase 1, tick 2 (1000 ms) sets red again, and so on.
        var red = 1

        // Start flashing of stop button
        fragment.flashTimer = Timer()
        val monitor: TimerTask = object : TimerTask() {
            override fun run() {
                if (red == 1) {
                    // The Timer runs on its own background thread, so each colour change is posted
                    // to the view's UI thread.
                    fragment.binding.squareflashStop?.let { v -> v.post { v.setColorFilter(Color.RED) } }
                    red = 2
                } else {
                    fragment.binding.squareflashStop?.let { v -> v.post { v.setColorFilter(Color.WHITE) } }
                    red = 1
                }
            }
        }
        // The first tick has no delay, and each later tick comes 500 ms after the one before.
        fragment.flashTimer.schedule(monitor, 0L, 500L)
    }
}
