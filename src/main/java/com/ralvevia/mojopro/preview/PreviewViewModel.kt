/*
 * Forwards preview start and stop requests to the SDK singleton and turns the SDK's video capture
 * state stream into a LiveData view visibility the UI can observe. Failures are only logged and
 * never reported back to the caller.
 */
package com.ralvevia.mojopro.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import com.ralvevia.mojopro.extensions.toViewVisibility
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.enums.VideoCaptureState
import com.ralvevia.mojosdk.utils.Logger
import io.reactivex.BackpressureStrategy

class PreviewViewModel  : ViewModel() {

    fun startPreview() {
        if (MoJoSDK.getInstance().startPreview() != SDKResult.SUCCESS) {
            Logger.e(this, "Start preview error")
        }
    }

    fun stopPreview() {
        if (MoJoSDK.getInstance().stopPreview() != SDKResult.SUCCESS) {
            Logger.e(this, "Stop preview error")
        }
    }

    /**
     * Each read builds a new LiveData with its own subscription. The stream emits true only for
     * ACTIVE, and that flag becomes a visibility value. LATEST keeps only the newest state if the
     * observer falls behind.
     */
    val previewVisibility: LiveData<Int>
        get() = LiveDataReactiveStreams.fromPublisher(
            MoJoSDK.getInstance().stateManager
                .rxVideoCaptureState()
                .map { it == VideoCaptureState.ACTIVE }
                .map { it.toViewVisibility }
                .toFlowable(BackpressureStrategy.LATEST)
        )
}
