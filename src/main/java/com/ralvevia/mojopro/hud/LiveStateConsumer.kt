/*
 * Maps each LiveState from the SDK onto visibility values posted to the fragment's view model. For
 * the starting and stopping states it also sets the connecting label. When live starts or stops
 * while the intercom state is SIP_RUNNING and neither headphone type is connected, intercom
 * playback is set to 0.0 on RUNNING and back to 1.0 on STOPPING. STOPPING also stops a record that
 * is running, starting or paused. Any other state falls to the empty else branch and changes
 * nothing.
 */
package com.ralvevia.mojopro.hud

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.IntercomState
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.enums.RecordState
import io.reactivex.functions.Consumer

internal class LiveStateConsumer(private val fragment: HUDFragment) : Consumer<LiveState> {
    override fun accept(liveState: LiveState) {
        when (liveState) {
            // INACTIVE does not post visibilityButtonStop or visibilityConfirmStopText, so those
            // keep the values an earlier state last posted.
            LiveState.INACTIVE -> {
                fragment.viewModel.visibilityButtonStartLive.postValue(true)
                fragment.viewModel.visibilityConnectingCircle.postValue(false)
                fragment.viewModel.visibilityRecycleNavigation.postValue(true)
                fragment.viewModel.visibilityStartRecord.postValue(false)
                fragment.viewModel.visibilityStopRecord.postValue(false)
            }
            // Bandwidth testing and starting share one UI: the start button, navigation and record
            // buttons are hidden behind the connecting circle.
            LiveState.TESTING_BANDWIDTH, LiveState.STARTING -> {
                // The label is set inside a post on the view itself, so it runs on that view's UI
                // thread; if connectingTextView is null, nothing is set.
                fragment.binding.connectingTextView?.post {
                    fragment.binding.connectingTextView?.text = fragment.requireContext().getString(R.string.starting)
                }
                fragment.viewModel.visibilityButtonStartLive.postValue(false)
                fragment.viewModel.visibilityConnectingCircle.postValue(true)
                fragment.viewModel.visibilityRecycleNavigation.postValue(false)
                fragment.viewModel.visibilityStartRecord.postValue(false)
                fragment.viewModel.visibilityStopRecord.postValue(false)
            }
            // RUNNING is the only state here that shows the stop button and the start-record
            // button. It also hides the confirm text left over from any earlier tap.
            LiveState.RUNNING -> {
                fragment.viewModel.visibilityButtonStartLive.postValue(false)
                fragment.viewModel.visibilityConnectingCircle.postValue(false)
                fragment.viewModel.visibilityButtonStop.postValue(true)
                fragment.viewModel.visibilityConfirmStopText.postValue(false)
                fragment.viewModel.visibilityStartRecord.postValue(true)
                fragment.viewModel.visibilityStopRecord.postValue(false)
                fragment.viewModel.visibilityRecycleNavigation.postValue(false)

                // On start live, check if headphones are connected and if not then mute intercom playback
                if (MoJoSDK.getInstance().stateManager.intercomState == IntercomState.SIP_RUNNING) {
                    // A null LiveData value is not equal to false, so playback is left unchanged
                    // until both connection values are known. For example, bluetooth false and
                    // headset null means no change. The cast throws if the activity is not a
                    // MainActivity.
                    if ((fragment.requireActivity() as MainActivity).bluetoothHeadPhone.isBluetoothHeadphoneConnected.value == false &&
                        (fragment.requireActivity() as MainActivity).headset.isHeadsetConnected.value == false
                    ) {
                        MoJoSDK.getInstance().setIntercomPlaybackLevel(0.0f)
                    }
                }
            }
            // STOPPING hides every control, including the bitrate detail, and shows only the
            // connecting circle with the stopping label.
            LiveState.STOPPING -> {
                fragment.binding.connectingTextView?.post {
                    fragment.binding.connectingTextView?.text = fragment.requireContext().getString(R.string.stopping)
                }
                fragment.viewModel.visibilityRecycleNavigation.postValue(false)
                fragment.viewModel.visibilityBitrateDetail.postValue(false)
                fragment.viewModel.visibilityButtonStartLive.postValue(false)
                fragment.viewModel.visibilityConnectingCircle.postValue(true)
                fragment.viewModel.visibilityButtonStop.postValue(false)
                fragment.viewModel.visibilityConfirmStopText.postValue(false)
                fragment.viewModel.visibilityStartRecord.postValue(false)
                fragment.viewModel.visibilityStopRecord.postValue(false)

                // On stop live, check if headphones are connected and if not then unmute intercom playback
                if (MoJoSDK.getInstance().stateManager.intercomState == IntercomState.SIP_RUNNING) {
                    // This applies the same test as RUNNING. Playback goes back to 1.0 only if
                    // there are still no headphones, so plugging them in mid-stream skips the
                    // restore.
                    if ((fragment.requireActivity() as MainActivity).bluetoothHeadPhone.isBluetoothHeadphoneConnected.value == false &&
                        (fragment.requireActivity() as MainActivity).headset.isHeadsetConnected.value == false
                    ) {
                        MoJoSDK.getInstance().setIntercomPlaybackLevel(1.0f)
                    }
                }

                // If record is currently running, then stop it on MoJo
                val currentRecordState = MoJoSDK.getInstance().stateManager.recordState ?: return

                // A null record state returns early from accept, before this check. Only RUNNING,
                // STARTING and PAUSED trigger stopRecord; every other state leaves the record
                // alone.
                when (currentRecordState) {
                    RecordState.RUNNING, RecordState.STARTING, RecordState.PAUSED -> {
                        fragment.viewModel.stopRecord()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
