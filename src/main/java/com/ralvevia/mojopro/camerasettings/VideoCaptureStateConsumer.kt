package com.ralvevia.mojopro.camerasettings

import android.os.Handler
import android.os.Looper

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojosdk.enums.VideoCaptureState

import io.reactivex.functions.Consumer

//consume the video capture state
internal class VideoCaptureStateConsumer(internal val fragment: CameraSettingsFragment) :
    Consumer<VideoCaptureState?>{
    /**
     * A null state returns before the when, so only a non-null ACTIVE state triggers anything.
     */
    override fun accept(state: VideoCaptureState?) {
        when (state ?: return) {
            //when the video capture becomes active
            VideoCaptureState.ACTIVE -> {
                //mark the preview as active
                (fragment.requireActivity() as MainActivity).viewModel.isPreviewActive.postValue(true)
                // Posting on the main looper lets the delayed settings touch the fragment and
                // LiveData values.
                val handler = Handler(Looper.getMainLooper())
                //run the camera settings to be applied with a delay
                handler.postDelayed(ApplyCameraSettingsRunnable(this), 500)
            }
            else -> {}
        }
    }
}
