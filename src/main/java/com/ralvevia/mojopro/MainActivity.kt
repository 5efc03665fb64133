/*
 * Connects the camera screen's controls to the MoJoSDK capture manager. It switches the microphone
 * input, handles tap-to-focus and two-finger zoom, shows or hides the drawer list as the live
 * state changes, and drives the landscape audio gain slider. The gain slider and the microphone
 * switch use the same index mapping: 1 is headset, 2 is the second named input, and anything else
 * is internal. The live-state subscription is added to compositeDisposable, so it is disposed
 * together with that container.
 */
package com.ralvevia.mojopro

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.ralvevia.mojopro.forward.ForwardFragment
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.FocusMode
import com.ralvevia.mojosdk.enums.LiveState
import io.reactivex.rxkotlin.addTo

class MainActivity : RecordActivityInit() {

	// Switches the capture input to match the selected microphone
	fun audioMeterReactionWhenHeadphoneConnected(microIndex: Int) {
		// Each branch posts to the main looper, so the input change runs on the main thread after
		// the current message, whichever thread called this.
		val handler = Handler(Looper.getMainLooper())
		when (microIndex) {
			1 -> handler.post { MoJoSDK.getInstance().captureManager.setCurrentInput("Headset Microphone") }
			2 -> handler.post { MoJoSDK.getInstance().captureManager.setCurrentInput("BL Microphone") }
			else -> handler.post { MoJoSDK.getInstance().captureManager.setCurrentInput("Internal Microphone") }
		}
	}

	private fun LiveData<Boolean>.combineWith(
		liveData: LiveData<Boolean>,
		block: (Boolean?, Boolean?) -> Any?
	): LiveData<Any?> {
		// The mediator calls block again whenever either source emits and passes both current
		// values. A source that has not emitted yet gives null, and the result holds no value
		// until some source emits.
		val result = MediatorLiveData<Any?>()
		result.addSource(this) {
			result.value = block(this.value, liveData.value)
		}
		result.addSource(liveData) {
			result.value = block(this.value, liveData.value)
		}
		return result
	}

	fun forwardColumn(forwardFragment: ForwardFragment, columnNbr: Int) {
		// GridLayoutManager rejects a span count below 1, so columnNbr must be positive.
		runOnUiThread {
			forwardFragment.binding.folderRecycler.layoutManager =
				GridLayoutManager(forwardFragment.requireContext(), columnNbr)
		}
	}

	// Tap shows the focus rectangle and switches to auto focus/ISO for a moment, two fingers zoom
	fun gestureDetectorFocusRect(scaleGestureDetector: ScaleGestureDetector): View.OnTouchListener {
		// The listener closure captures mode. It becomes true once a two-finger move happens, so
		// the ACTION_UP that ends a pinch is not treated as a tap. Each ACTION_DOWN clears it
		// again.
		var mode = false
		return View.OnTouchListener { view, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					mode = false
					scaleGestureDetector.onTouchEvent(event)
				}
				MotionEvent.ACTION_UP -> {
					if (!mode && itemPosition < 2) {
						// The rectangle sits 24dp right of the touch on a 16:9 phone and 24dp left
						// otherwise. For example, at 2px per dp a tap at x=300 places it at 348 or
						// 252.
						if (isRatio16_9 && !isTablet) {
							binding.focusRect.x = event.x + ScreenUtils.dpToPx(this, 24f)
						} else {
							binding.focusRect.x = event.x - ScreenUtils.dpToPx(this, 24f)
						}
						binding.focusRect.y = event.y - ScreenUtils.dpToPx(this, 24f)
						binding.focusRect.visibility = View.VISIBLE

						MoJoSDK.getInstance().captureManager.setISOMode("auto")
						MoJoSDK.getInstance().captureManager.getISOValue()
							.observe(cameraSettingsFragment.viewLifecycleOwner, cameraSettingsFragment.isoObserver)
						MoJoSDK.getInstance().captureManager.getFocusValue()
							.observe(cameraSettingsFragment.viewLifecycleOwner, cameraSettingsFragment.focusObserver)
						MoJoSDK.getInstance().captureManager.setFocusMode(FocusMode.CONTINUOUS_PICTURE)
						cameraSettingsFragment.isAutoFocus = true
						cameraSettingsFragment.viewModel.isoModeTextIndex.value = 1
						cameraSettingsFragment.viewModel.focusModeTextIndex.value = 1

						// Each tap schedules its own reset. A second tap within one second is
						// therefore undone early by the first tap's timer.
						Handler(Looper.getMainLooper()).postDelayed({
							MoJoSDK.getInstance().captureManager.getISOValue()
								.removeObserver(cameraSettingsFragment.isoObserver)
							MoJoSDK.getInstance().captureManager.getFocusValue()
								.removeObserver(cameraSettingsFragment.focusObserver)
							cameraSettingsFragment.viewModel.isoModeTextIndex.value = 0
							cameraSettingsFragment.viewModel.focusModeTextIndex.value = 0
							cameraSettingsFragment.isAutoFocus = false
							cameraSettingsFragment.isAutoISO = false
							binding?.focusRect?.visibility = View.GONE
						}, 1000)
					}
				}
				MotionEvent.ACTION_MOVE -> {
					// Only two-pointer moves reach the scale detector, and single-finger moves are
					// ignored.
					if (event.pointerCount == 2) {
						mode = true
						scaleGestureDetector.onTouchEvent(event)
					}
				}
			}
			// Returning true consumes every event, so this view keeps receiving the rest of the
			// gesture.
			true
		}
	}

	fun initHUD() {
		// The drawer is visible only while INACTIVE. postValue lets the flag be set from any
		// thread. An error is only logged, and it ends the subscription.
		MoJoSDK.getInstance().liveStateObservable.subscribe({ liveState ->
			when (liveState) {
				LiveState.INACTIVE -> {
					viewModel.visibilitydrawerRecyclerView.postValue(true)
				}
				LiveState.TESTING_BANDWIDTH, LiveState.STARTING -> {
					binding.drawerRecyclerView.smoothScrollToPosition(0)
					viewModel.visibilitydrawerRecyclerView.postValue(false)
					Handler(Looper.getMainLooper()).post {
						binding.queueDialog.visibility = View.GONE
					}
				}
				LiveState.RUNNING -> {
					binding.drawerRecyclerView.smoothScrollToPosition(0)
					viewModel.visibilitydrawerRecyclerView.postValue(false)
				}
				LiveState.STOPPING -> {
					viewModel.visibilitydrawerRecyclerView.postValue(false)
				}
				else -> Unit
			}
		}, { e ->
			Log.d("Error", e.message.toString())
		}).addTo(compositeDisposable)
	}

	fun initSeekBarDataLand() {
		binding.seekSonorControllerLand.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

			override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
				if (fromUser) {
					// 500 is the neutral position, each step is 0.1 of gain
					var f = 0f
					// For example, progress 620 gives 12.0 and the text "+12.0", while 300 gives
					// "-20.0". Progress 500 matches the first range and shows "+0.0". Above 740, f
					// stays 0 and the text is unchanged, but the setters below still receive that
					// progress.
					if (progress in 500..740) {
						f = (progress - 500) * 0.1f
						val s = String.format("%.1f", f)
						binding.actualDegreeText?.text = "+$s"
					} else if (progress in 0..500) {
						f = (progress - 500) * 0.1f
						val s = String.format("%.1f", f)
						binding.actualDegreeText?.text = s
					}
					setGainValue(progress)
					setScaleWhenProgress(progress)
					setAudioGain(f)
				}
			}

			override fun onStopTrackingTouch(seek: SeekBar) {
				binding.actualDegreeText?.visibility = View.VISIBLE
				// The label appears on release and is hidden again 2 seconds later.
				Handler(Looper.getMainLooper()).postDelayed({
					binding.actualDegreeText?.visibility = View.INVISIBLE
				}, 2000)
				// The gain is saved per microphone
				if (hudFragment.viewModel.microIndex.value == 1) {
					SharedPref.write("gainValueHeadsetValue", seek.progress)
				} else if (hudFragment.viewModel.microIndex.value == 2) {
					SharedPref.write("gainValueBluthoothValue", seek.progress)
				} else {
					SharedPref.write("gainValueInternalValue", seek.progress)
				}
			}

			override fun onStartTrackingTouch(seek: SeekBar) {
			}
		})
	}

}
