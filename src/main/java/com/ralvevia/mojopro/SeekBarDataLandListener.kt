/*
 * Drives the level meters from captured audio. Each PCM callback reads the peak amplitudes from
 * the SDK's capture manager and converts them to whole dBFS values. It sets both level bars at
 * once and both peak bars 150 ms later, each offset by 50.
 */
package com.ralvevia.mojopro

import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.managers.capture.AudioListener
import com.ralvevia.mojosdk.models.PcmInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.log10

class SeekBarDataLandListener(val activity: MainActivity): AudioListener {
    override fun onAudioPcmInfo(pcmInfo: PcmInfo) {
        var amplitude: Int
        var decibels: Int
        var decibelsR : Int
        // convert the peak amplitudes to dBFS, right channel follows left when mono
        amplitude = if (MoJoSDK.getInstance().captureManager.maxAmplitude[0] == 0) 0 else {
            // In stereo, 256 is subtracted from the left peak before conversion; mono uses the raw
            // value, and the right meter then copies the left.
            if (pcmInfo.nbOfChannels == 2) MoJoSDK.getInstance().captureManager.maxAmplitude[0] - 256 else MoJoSDK.getInstance().captureManager.maxAmplitude[0]
        }
        // Example: amplitude 3277 gives 20*log10(0.1) = -20 dB, so progress is 50 + -20 = 30; full
        // scale 32767 gives 0 dB and progress 50.
        decibels = (20 * log10(amplitude / 32767.0)).toInt()
        if (pcmInfo.nbOfChannels == 2) {
            amplitude = if (MoJoSDK.getInstance().captureManager.maxAmplitude[1] == 0) 0 else MoJoSDK.getInstance().captureManager.maxAmplitude[1] - 256
            decibelsR = (20 * log10(amplitude / 32767.0)).toInt()
        } else {
            decibelsR = decibels
        }
        activity.verticalSeekBarLeft.progress = 50 + decibels
        activity.verticalSeekBarRight.progress = 50 + decibelsR
        GlobalScope.launch {
            delay(150)
            activity.apply {
                verticalPeekSeekBarLeft.progress = 50 + decibels
                verticalPeenSeekBarRight.progress = 50 + decibelsR
            }
        }
    }
}
