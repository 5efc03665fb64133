/*
 * Pushes the fragment's stored camera settings to the SDK capture manager, and is posted 500 ms
 * after capture turns active. Focus, white balance and ISO each follow one pattern: auto mode sets
 * the SDK auto mode and observes its live value through the fragment's observer, bound to the view
 * lifecycle; manual mode drops that observer and applies the slider value. Zoom and flash support
 * follow, then the front camera is restored if it was last used.
 */
package com.ralvevia.mojopro.camerasettings

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.FocusMode
import com.ralvevia.mojosdk.enums.WhiteBalanceMode

//Apply the camera setting values
internal class ApplyCameraSettingsRunnable(private val consumer: VideoCaptureStateConsumer):Runnable {
    override fun run() {
        // A fragment replaced within the delay (the screen was made again) has no view to apply to
        if (consumer.fragment.view == null) return
        //if you should set the focus mode to be auto then
        if (consumer.fragment.isAutoFocus){
            MoJoSDK.getInstance().captureManager.setFocusMode(FocusMode.CONTINUOUS_PICTURE)
            // Binding to viewLifecycleOwner is why the view check above comes first: it throws
            // when the fragment has no view, and the observer is dropped when the view is
            // destroyed.
            MoJoSDK.getInstance().captureManager.focusValue.observe(consumer.fragment.viewLifecycleOwner,consumer.fragment.focusObserver)
            consumer.fragment.isAutoFocus = true
            consumer.fragment.viewModel.focusModeTextIndex.value = 1
        }else{
            // The slider runs opposite to the distance: with a max of 10 and progress 3, a
            // distance of 7 is set.
            consumer.fragment.viewModel.setFocusDistanceValue((consumer.fragment.viewModel.getMaxFocus() - consumer.fragment.viewModel.focusProgress.value!!).toFloat())
            MoJoSDK.getInstance().captureManager.focusValue.removeObserver(consumer.fragment.focusObserver)
            consumer.fragment.isAutoFocus = false
            consumer.fragment.viewModel.focusModeTextIndex.value = 0
        }
        if (consumer.fragment.isAutoWB){
            MoJoSDK.getInstance().captureManager.setWhiteBalanceMode(WhiteBalanceMode.AUTO)
            MoJoSDK.getInstance().captureManager.wbValue.observe(consumer.fragment.viewLifecycleOwner,consumer.fragment.wbObserver)
            consumer.fragment.isAutoWB = true
            consumer.fragment.viewModel.modeTextIndex.value = 1
        }else{
            MoJoSDK.getInstance().captureManager.wbValue.removeObserver(consumer.fragment.wbObserver)
            consumer.fragment.isAutoWB = false
            // Index 0 keeps manual mode and sends the slider value divided by 100 with integer
            // division, so 5650 becomes 56; any other index means a preset.
            if (consumer.fragment.viewModel.modeTextIndex.value == 0){
                consumer.fragment.viewModel.modeTextIndex.value = 0
                MoJoSDK.getInstance().captureManager.setWhiteBalanceModeWithRGB(
                    (consumer.fragment.viewModel.wbProgress.value!!.toInt() / 100))
            }else {
                consumer.fragment.viewModel.modeTextIndex.value = 2
                // The first true tint flag wins, in the order sunny, cloud, incandescent,
                // iridescent; if none is true, no preset is set.
                if (consumer.fragment.viewModel.wbSunnyTint.value!!)
                    consumer.fragment.viewModel.setWBMode(WhiteBalanceMode.DAYLIGHT)
                else if (consumer.fragment.viewModel.wbCloudTint.value!!)
                    consumer.fragment.viewModel.setWBMode(WhiteBalanceMode.CLOUDY_DAYLIGHT)
                else if (consumer.fragment.viewModel.wbIncandescentTint.value!!)
                    consumer.fragment.viewModel.setWBMode(WhiteBalanceMode.INCANDESCENT)
                else if (consumer.fragment.viewModel.wbIridescentTint.value!!)
                    consumer.fragment.viewModel.setWBMode(WhiteBalanceMode.FLUORESCENT)
            }


        }

        if (consumer.fragment.isAutoISO){
            MoJoSDK.getInstance().captureManager.setISOMode("auto")
            MoJoSDK.getInstance().captureManager.isoValue.observe(consumer.fragment.viewLifecycleOwner,consumer.fragment.isoObserver)
            consumer.fragment.isAutoISO = true
            consumer.fragment.viewModel.isoModeTextIndex.value = 1
        }else{
            MoJoSDK.getInstance().captureManager.isoValue.removeObserver(consumer.fragment.isoObserver)
            // Manual ISO is sent as the text of the truncated slider value, so 400.7 becomes
            // "400".
            consumer.fragment.viewModel.setISOMode(consumer.fragment.viewModel.isoProgress.value!!.toInt().toString())
            consumer.fragment.isAutoISO = false
            consumer.fragment.viewModel.isoModeTextIndex.value = 0
        }

        consumer.fragment.viewModel.setZoomValue(consumer.fragment.viewModel.zoomProgress.value!!.toFloat())

        consumer.fragment.viewModel.isFlashSupported.onNext(MoJoSDK.getInstance().captureManager.isFlashSupported)

        // A missing key reads as "Back Camera", so only a stored value that differs from it
        // switches the HUD input to the front camera.
        if (SharedPref.read("lastCamera", "Back Camera") != "Back Camera"){
            (consumer.fragment.requireActivity() as MainActivity).hudFragment.viewModel.setVideoInput("Front Camera")
            //write the activation of the front camera to the shared preferences
            SharedPref.write("lastCamera", "Front Camera")
        }

    }

}
