/*
 * Steps the voice-call stream one notch down or up through AudioManager and mirrors a matching
 * level to the intercom playback of the MoJoSDK instance. Fragment extensions forward to private
 * Activity extensions, which call the plain object methods. The level sent is the caller's current
 * volume divided by the max volume, times two, or zero when current equals min. The passed values
 * are used as given and are not read again after the stream is adjusted.
 */
package com.ralvevia.mojopro.utils

import android.app.Activity
import android.media.AudioManager
import android.util.Log
import androidx.fragment.app.Fragment
import com.ralvevia.mojosdk.MoJoSDK

object AudioUtils {

    fun Fragment.setVolumeDown(
        audioManager: AudioManager,
        maxVolume: Int,
        currentVolume: Int,
        minVolume: Int
    ) {
        // A fragment that is not attached has a null activity, so the call is skipped and neither
        // the stream nor the intercom level changes.
        this.activity?.setVolumeDown(audioManager, maxVolume, currentVolume, minVolume)
    }


    private fun Activity.setVolumeDown(
        audioManager: AudioManager,
        maxVolume: Int,
        currentVolume: Int,
        minVolume: Int
    ) {
        // Qualifying with this@AudioUtils selects the object's own method that does the work, not
        // this extension itself.
        this@AudioUtils.setVolumeDown(audioManager, maxVolume, currentVolume, minVolume)
    }


    fun setVolumeDown(
        audioManager: AudioManager,
        maxVolume: Int,
        currentVolume: Int,
        minVolume: Int
    ) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_VOICE_CALL,
            AudioManager.ADJUST_LOWER,
            0
        )

        // The ratio is scaled to the range 0 to 2; for example, current 3 and max 6 give 3/6 × 2 =
        // 1.0. A max of zero gives an infinite or NaN level.
        val volumeToSet: Double = (currentVolume.toFloat() / maxVolume.toFloat()) * 2.0

        Log.d("mjp", "volume min is $minVolume")
        Log.d("mjp", "volume current is $currentVolume")
        Log.d("mjp", "volume to set is $volumeToSet")


        // Reaching the minimum mutes the intercom with 0 instead of sending the ratio.
        if(currentVolume == minVolume){
            MoJoSDK.getInstance().setIntercomPlaybackLevel(0f)

        } else {
            MoJoSDK.getInstance().setIntercomPlaybackLevel(volumeToSet.toFloat())
        }
    }


    fun Fragment.setVolumeUp(
        audioManager: AudioManager,
        maxVolume: Int,
        currentVolume: Int,
        minVolume: Int
    ) {
        this.activity?.setVolumeUp(audioManager,maxVolume,currentVolume,minVolume)
    }


    private fun Activity.setVolumeUp(
        audioManager: AudioManager,
        maxVolume: Int,
        currentVolume: Int,
        minVolume: Int
    ) {
        this@AudioUtils.setVolumeUp(audioManager, maxVolume, currentVolume, minVolume)
    }


    fun setVolumeUp(
        audioManager: AudioManager,
        maxVolume: Int,
        currentVolume: Int,
        minVolume: Int
    ) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_VOICE_CALL,
            AudioManager.ADJUST_RAISE,
            0
        )

        // Same scaling as the down path; for example, current 7 and max 7 give 2.0, the top of the
        // range.
        val volumeToSet: Double = (currentVolume.toFloat() / maxVolume.toFloat()) * 2.0

        Log.d("mjp", "volume min is $minVolume")
        Log.d("mjp", "volume current is $currentVolume")
        Log.d("mjp", "volume to set is $volumeToSet")


        if(currentVolume == minVolume){
            MoJoSDK.getInstance().setIntercomPlaybackLevel(0f)
        } else {
            MoJoSDK.getInstance().setIntercomPlaybackLevel(volumeToSet.toFloat())
        }
    }
}
