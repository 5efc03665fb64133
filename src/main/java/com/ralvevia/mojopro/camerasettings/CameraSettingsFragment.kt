/*
 * Drives a camera settings panel whose seek bars, mode toggles and white-balance presets both show
 * and change the live capture settings held by the SDK's capture manager. onCreateView inflates
 * the binding and calls bindProperties, which wires capability observers, builds the three value
 * observers, subscribes to the view model's Rx click streams and attaches the seek-bar listeners.
 * Live ISO, white-balance and focus values flow from capture-manager LiveData through wbObserver,
 * isoObserver and focusObserver into the bars and the view model. User drags, presets and manual
 * modes detach the matching observer so camera reports stop overwriting the user's choice, and
 * switching back to auto attaches it again. The view model is scoped to the activity, so its
 * flags, such as the mutually exclusive icon tints, are shared with the activity.
 */
package com.ralvevia.mojopro.camerasettings

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.CameraSettingsFragmentBinding
import com.ralvevia.mojopro.utils.MathUtils
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.FocusMode
import com.ralvevia.mojosdk.enums.VideoCaptureState
import com.ralvevia.mojosdk.enums.WhiteBalanceMode
import com.ralvevia.mojosdk.utils.Logger
import com.ralvevia.mojosdk.views.VideoPreview

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

/**
 * Rx subscriptions live until onDestroy, while every LiveData observer is bound to
 * viewLifecycleOwner and ends with the view.
 */
class CameraSettingsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = CameraSettingsFragment()
    }

    /**
     * Obtained from the hosting activity's ViewModelProvider, so every fragment of the same
     * activity gets the same instance. activity!! throws if the fragment is detached when this is
     * first read, and lazy keeps that first instance for the fragment's lifetime.
     */
    val viewModel: CameraSettingsViewModel by lazy {
        ViewModelProvider(activity!!).get(
            CameraSettingsViewModel::class.java
        )
    }
    /**
     * Assigned in onCreateView before bindProperties runs; every listener and observer below reads
     * it, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CameraSettingsFragmentBinding
    /**
     * Kept as fields because LiveData.removeObserver matches by identity: the mode changers,
     * presets and seek listeners must pass the very instances that were observed, or detaching
     * would do nothing.
     */
    lateinit var wbObserver: Observer<Int>
    lateinit var isoObserver: Observer<Int>
    lateinit var focusObserver: Observer<Float>
    /**
     * Collects every Rx subscription made in bindProperties; cleared in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Record whether ISO, white balance and focus are left to the camera. They are set true on the
     * auto paths (mode changers, the delayed reset, nameMode changes) and false when the user
     * drags a bar, picks a preset or chooses manual mode.
     */
    var isAutoISO = false
    var isAutoWB = false
    var isAutoFocus = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // lifecycleOwner is the activity, so data-bound LiveData expressions in the layout keep
        // updating while the activity is started.
        binding = DataBindingUtil.inflate<CameraSettingsFragmentBinding>(inflater, R.layout.fragment_camera_settings, container, false)
            .apply {
                viewModel = this@CameraSettingsFragment.viewModel
                lifecycleOwner = activity
            }
        // Must run after binding is assigned, because it reads binding views and sets listeners on
        // them.
        bindProperties()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        findScrolledSettingsList()
        (requireActivity() as MainActivity).nameMode.observe(viewLifecycleOwner, Observer {
            // Each nameMode emission resets the panel. Index 1 is the auto state for ISO, white
            // balance and focus, because the mode changers below switch to auto when entering 1.
            // Every row's visibility then follows the emitted value, and all mode tints and flags
            // are cleared.
            viewModel.isoModeTextIndex.value = 1
            viewModel.modeTextIndex.value = 1
            viewModel.focusModeTextIndex.value = 1
            viewModel.gridToggleVisibility.value = it
            viewModel.wbVisibility.value = it
            viewModel.isoVisibility.value = it
            viewModel.zoomVisibility.value = it
            viewModel.focusVisibility.value = it
            viewModel.wbIconTint.value = false
            viewModel.isWbMode.value = false
            viewModel.isoIconTint.value = false
            viewModel.isIsoMode.value = false
            viewModel.zoomIconTint.value = false
            viewModel.isZoomMode.value = false
            viewModel.focusIconTint.value = false
            viewModel.isFocusMode.value = false
            // Grid is turned off both in the view model and on the toggle itself, so the two
            // cannot disagree.
            viewModel.onGridCheckedChange(false)
            binding.gridToggle.isChecked = false
            findScrolledSettingsList()
            isAutoISO = true
            isAutoWB = true
            isAutoFocus = true

            // Camera modes are pushed only while capture is ACTIVE; otherwise only the UI state
            // and the auto flags change.
            if (MoJoSDK.getInstance().stateManager.videoCaptureState == VideoCaptureState.ACTIVE) {
                MoJoSDK.getInstance().captureManager.setISOMode("auto")
                MoJoSDK.getInstance().captureManager.setWhiteBalanceMode(WhiteBalanceMode.AUTO)
                MoJoSDK.getInstance().captureManager.setFocusMode(FocusMode.CONTINUOUS_PICTURE)
            }

            // false installs a touch listener that returns true for every event, so the preview
            // consumes all touches. true installs the activity's focus-rectangle gesture listener
            // built from its scale gesture detector.
            when (it) {
                false -> {
                    (requireActivity() as MainActivity).findViewById<VideoPreview>(R.id.videoPreview)
                        .setOnTouchListener { _, _ -> true }
                }
                true -> {
                    (requireActivity() as MainActivity).run {
                        findViewById<VideoPreview>(R.id.videoPreview).setOnTouchListener(gestureDetectorFocusRect(scaleGestureDetector))
                    }
                }
            }
        })
    }

    /**
     * Adds a global layout listener that does nothing but remove itself on the first layout pass
     * of the horizontal scroll view; the ?. calls make the whole call do nothing when that view is
     * absent from the inflated layout.
     */
    fun findScrolledSettingsList() {
        binding.settingsCameraHorizentalScrollView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.settingsCameraHorizentalScrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Makes each control follow the capture manager's capability LiveData: true shows the control,
     * false sets it GONE, and null leaves it as laid out.
     */
    private fun supportedObservers() {

        // Forwards this view model's grid visibility to MainActivity's own view model.
        viewModel.visibilityGridView.observe(viewLifecycleOwner, Observer {
            (requireActivity() as MainActivity).viewModel.visibilityGridView.value = it
        })
        MoJoSDK.getInstance().captureManager.isZoomSupported().observe(
            viewLifecycleOwner,
            Observer {
                if (it == true) {
                    binding.zoomImageView.visibility = View.VISIBLE
                    // Seek range covers every whole zoom step: e.g. min 1 and max 8 give a max of
                    // 8. bindZoom turns progress p back into p + min - 1, so progress 1 is the
                    // minimum zoom and 0 is ignored.
                    binding.seekZoom?.max = (viewModel.getMaxZoom() - viewModel.getMinZoom() + 1)
                } else if (it == false) {
                    binding.zoomImageView?.visibility = View.GONE
                }
            }
        )
        MoJoSDK.getInstance().captureManager.isWhiteBalanceSupported().observe(
            viewLifecycleOwner,
            Observer {
                if (it == true) {
                    binding.wbButton?.visibility = View.VISIBLE
                } else if (it == false) {
                    binding.wbButton?.visibility = View.GONE
                }
            }
        )

        MoJoSDK.getInstance().captureManager.isFocusModeSupported().observe(
            viewLifecycleOwner,
            Observer {
                if (it == true) {
                    binding.montImageView?.visibility = View.VISIBLE
                } else if (it == false) {
                    binding.montImageView?.visibility = View.GONE
                }
            }
        )
        MoJoSDK.getInstance().captureManager.isISOSupported().observe(
            viewLifecycleOwner,
            Observer {
                if (it == true) {
                    binding.isoButton?.visibility = View.VISIBLE
                } else if (it == false) {
                    binding.isoButton?.visibility = View.GONE
                }
            }
        )

    }

    /**
     * Builds the three observers that copy camera-reported values into the view model and the seek
     * bars. They are attached in bindProperties and attached again or removed as modes change, so
     * they must exist before any of that runs.
     */
    private fun declareSettingsObservers() {
        wbObserver = Observer<Int> { value ->
            // This model reports white balance values out of range; bring them back into range
            val wbValue = if (android.os.Build.MODEL == "ONEPLUS A5000") {
                // Over the maximum, the value is divided by 10; e.g. with a maximum of 10000, a
                // report of 52000 becomes 5200.
                when {
                    value > viewModel.getMaxWb() -> {
                        value / 10
                    }

                    value < viewModel.getMinWb() -> {
                        // Below the minimum, the sign is flipped and large magnitudes are scaled
                        // down by integer division: -520000 becomes 5200, -52000 becomes 5200 and
                        // -5200 becomes 5200.
                        val neg = when {
                            value < -99999 -> {
                                -value / 100
                            }

                            value < -9999 -> {
                                -value / 10
                            }

                            else -> {
                                -value
                            }
                        }
                        // If the flipped value is still under the minimum, 0 is used instead, e.g.
                        // -50 becomes 50 and then 0 when the minimum is higher.
                        if (neg < viewModel.getMinWb()) 0 else neg
                    }

                    else -> {
                        value
                    }
                }
            } else {
                value
            }
            Logger.d(this@CameraSettingsFragment, "WhiteBalance:$value after wbValue:$wbValue")
            // The view model's progress stream gets the value minus 1500, while the bar and the
            // text get the corrected value itself. wbText's own observer in bindProperties then
            // clamps the text into the WB range.
            viewModel.wbProgress.onNext(wbValue - 1500)
            binding.seekWhiteBalence.progress = wbValue
            viewModel.wbText.value = wbValue
        }
        // Same path for ISO with no device-specific correction; isoText is clamped by its observer
        // in bindProperties.
        isoObserver = Observer<Int> {
            viewModel.isoProgress.onNext(it - 1500)
            binding.seekIso?.progress = it
            viewModel.isoText.value = it
        }
        // Focus is shown inverted: the bar position is maxFocus minus the reported distance
        // truncated to Int, e.g. maxFocus 10 and a report of 3.7 give progress 7.
        focusObserver = Observer<Float> {
            viewModel.focusProgress.onNext(viewModel.getMaxFocus() - it.toInt())
            binding.seekFocus?.progress = viewModel.getMaxFocus() - it.toInt()
        }
    }

    /**
     * Order matters: capability observers come first, then declareSettingsObservers, because the
     * code after them observes and removes the lateinit wbObserver, isoObserver and focusObserver.
     */
    private fun bindProperties() {
        supportedObservers()
        declareSettingsObservers()
        // Capture-state changes are delivered on the main thread to VideoCaptureStateConsumer,
        // which is given this fragment; errors are only logged.
        MoJoSDK.getInstance().stateManager.rxVideoCaptureState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VideoCaptureStateConsumer(this), Consumer {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)
        // Clamps ISO text into getMinISO..getMaxISO by writing the bound back into the same
        // LiveData. That write triggers this observer again with an in-range value, which ends the
        // loop; e.g. with a max of 3200, a value of 4000 is replaced by 3200.
        viewModel.isoText.observe(viewLifecycleOwner, Observer<Int> {
            if (it != null) {
                if (it > viewModel.getMaxISO()) {
                    viewModel.isoText.value = (viewModel.getMaxISO())
                }
                if (it < viewModel.getMinISO()) {
                    viewModel.isoText.value = (viewModel.getMinISO())
                }
            }
        })
        // Same clamp for white-balance text against getMinWb..getMaxWb.
        viewModel.wbText.observe(viewLifecycleOwner, Observer<Int> {
            if (it != null) {
                if (it > viewModel.getMaxWb()) {
                    viewModel.wbText.value = (viewModel.getMaxWb())
                }
                if (it < viewModel.getMinWb()) {
                    viewModel.wbText.value = (viewModel.getMinWb())
                }
            }
        })
        // The four mode buttons are mutually exclusive: turning one on clears the tint and mode
        // flag of the other three, and turning it off clears only its own. throttleFirst passes
        // the first click and drops further clicks for the next 100 ms.
        viewModel.onWBClick
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                if (viewModel.wbIconTint.value == true) {
                    viewModel.wbIconTint.value = (false)
                    viewModel.isWbMode.value = (false)
                    // Closing the WB row while the mode index is 2 and no preset is chosen drops
                    // back to index 1 and marks white balance auto.
                    if (viewModel.modeTextIndex.value == 2 && viewModel.isPresetSelected.value == false) {
                        viewModel.modeTextIndex.value = (1)
                        isAutoWB = true
                    }
                } else {
                    viewModel.wbIconTint.value = (true)
                    viewModel.isWbMode.value = (true)
                    viewModel.isoIconTint.value = (false)
                    viewModel.isIsoMode.value = (false)
                    viewModel.zoomIconTint.value = (false)
                    viewModel.isZoomMode.value = (false)
                    viewModel.focusIconTint.value = (false)
                    viewModel.isFocusMode.value = (false)
                }
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)
        viewModel.onZoomClick
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                if (viewModel.zoomIconTint.value == true) {
                    viewModel.zoomIconTint.value = (false)
                    viewModel.isZoomMode.value = (false)
                } else {
                    viewModel.zoomIconTint.value = (true)
                    viewModel.isZoomMode.value = (true)
                    viewModel.isoIconTint.value = (false)
                    viewModel.isIsoMode.value = (false)
                    viewModel.wbIconTint.value = (false)
                    viewModel.isWbMode.value = (false)
                    viewModel.focusIconTint.value = (false)
                    viewModel.isFocusMode.value = (false)
                }
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)
        viewModel.onFocusClick
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                if (viewModel.focusIconTint.value == true) {
                    viewModel.focusIconTint.value = (false)
                    viewModel.isFocusMode.value = (false)
                } else {
                    viewModel.focusIconTint.value = (true)
                    viewModel.isFocusMode.value = (true)
                    viewModel.zoomIconTint.value = (false)
                    viewModel.isZoomMode.value = (false)
                    viewModel.isoIconTint.value = (false)
                    viewModel.isIsoMode.value = (false)
                    viewModel.wbIconTint.value = (false)
                    viewModel.isWbMode.value = (false)

                }
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)

        viewModel.onIsoClick
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                // Unlike the other three toggles, this one tests isIsoMode instead of the tint;
                // this fragment always writes isoIconTint and isIsoMode together.
                if (viewModel.isIsoMode.value == true) {
                    viewModel.isoIconTint.value = (false)
                    viewModel.isIsoMode.value = (false)
                } else {
                    viewModel.isoIconTint.value = (true)
                    viewModel.isIsoMode.value = (true)
                    viewModel.isWbMode.value = (false)
                    viewModel.wbIconTint.value = (false)
                    viewModel.zoomIconTint.value = (false)
                    viewModel.isZoomMode.value = (false)
                    viewModel.focusIconTint.value = (false)
                    viewModel.isFocusMode.value = (false)
                }
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)
        // Each preset marks WB manual, lights only its own tint, sets the matching SDK mode and
        // shows a mapped value on the bar and text. It then detaches wbObserver so camera reports
        // no longer overwrite the preset. Of the four preset streams, only this one is throttled.
        viewModel.onCloudClick
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe({
                isAutoWB = false
                // postValue is applied later on the main thread, after the synchronous .value
                // writes below have already taken effect.
                viewModel.isPresetSelected.postValue(true)
                viewModel.wbCloudTint.value = (true)
                viewModel.wbSunnyTint.value = (false)
                viewModel.wbIncandescentTint.value = (false)
                viewModel.wbIridescentTint.value = (false)
                viewModel.setWBMode(WhiteBalanceMode.CLOUDY_DAYLIGHT)
                // MathUtils.map receives the preset constant, the source bounds 1500 and 10000,
                // and the device's WB bounds. The bar is set to that result minus 500, while the
                // text shows the result itself.
                val map = MathUtils.map(6000f, 1500f, 10000f, viewModel.getMinWb().toFloat(), viewModel.getMaxWb().toFloat())
                binding.seekWhiteBalence?.progress = map.toInt() - 500
                viewModel.wbText.value = map.toInt()
                MoJoSDK.getInstance().captureManager.getWBValue().removeObserver(wbObserver)
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)
        // Same sequence as the cloud preset, with DAYLIGHT and its own constant; not throttled.
        viewModel.onSunnyClick
            .subscribe({
                isAutoWB = false
                viewModel.isPresetSelected.postValue(true)
                viewModel.wbCloudTint.value = (false)
                viewModel.wbSunnyTint.value = (true)
                viewModel.wbIncandescentTint.value = (false)
                viewModel.wbIridescentTint.value = (false)
                viewModel.setWBMode(WhiteBalanceMode.DAYLIGHT)
                val map = MathUtils.map(5200f, 1500f, 10000f, viewModel.getMinWb().toFloat(), viewModel.getMaxWb().toFloat())
                binding.seekWhiteBalence?.progress = map.toInt() - 500
                viewModel.wbText.value = map.toInt()
                MoJoSDK.getInstance().captureManager.getWBValue().removeObserver(wbObserver)
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)
        // Same sequence with FLUORESCENT and its own constant; not throttled.
        viewModel.onIridescentClick
            .subscribe({
                isAutoWB = false
                viewModel.isPresetSelected.postValue(true)
                viewModel.wbCloudTint.value = (false)
                viewModel.wbSunnyTint.value = (false)
                viewModel.wbIncandescentTint.value = (false)
                viewModel.wbIridescentTint.value = (true)
                viewModel.setWBMode(WhiteBalanceMode.FLUORESCENT)
                val map = MathUtils.map(4200f, 1500f, 10000f, viewModel.getMinWb().toFloat(), viewModel.getMaxWb().toFloat())
                binding.seekWhiteBalence?.progress = map.toInt() - 500
                viewModel.wbText.value = map.toInt()
                MoJoSDK.getInstance().captureManager.getWBValue().removeObserver(wbObserver)
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)

        // Same sequence with INCANDESCENT and its own constant; not throttled.
        viewModel.onIncandescentClick
            .subscribe({
                isAutoWB = false
                viewModel.isPresetSelected.postValue(true)
                viewModel.wbCloudTint.value = (false)
                viewModel.wbSunnyTint.value = (false)
                viewModel.wbIncandescentTint.value = (true)
                viewModel.wbIridescentTint.value = (false)
                viewModel.setWBMode(WhiteBalanceMode.INCANDESCENT)
                val map = MathUtils.map(3000f, 1500f, 10000f, viewModel.getMinWb().toFloat(), viewModel.getMaxWb().toFloat())
                binding.seekWhiteBalence?.progress = map.toInt() - 500
                viewModel.wbText.value = map.toInt()
                MoJoSDK.getInstance().captureManager.getWBValue().removeObserver(wbObserver)
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)
        // Cycles modeTextIndex through the WB modes. When isHuaweiDevice is true, only 1 and 2
        // alternate and the observer stays attached. Otherwise the cycle is 0 → 1 → 2 → 0, where 0
        // is manual, 1 is auto and 2 also follows live camera values. A null index matches no
        // branch, so nothing happens.
        viewModel.wbModeChanger
            .subscribe({
                if (viewModel.isHuaweiDevice.value == true) {
                    when (viewModel.modeTextIndex.value) {
                        1 -> {
                            viewModel.modeTextIndex.value = (2)
                            isAutoWB = true
                            MoJoSDK.getInstance().captureManager.getWBValue()
                                .observe(viewLifecycleOwner, wbObserver)
                        }
                        // Returning to 1 here applies AUTO again, clears every preset tint and
                        // posts isPresetSelected true.
                        2 -> {
                            viewModel.modeTextIndex.value = (1)
                            viewModel.isPresetSelected.postValue(true)
                            MoJoSDK.getInstance().captureManager.getWBValue()
                                .observe(viewLifecycleOwner, wbObserver)
                            MoJoSDK.getInstance().captureManager.setWhiteBalanceMode(WhiteBalanceMode.AUTO)
                            isAutoWB = true
                            viewModel.wbCloudTint.value = (false)
                            viewModel.wbSunnyTint.value = (false)
                            viewModel.wbIncandescentTint.value = (false)
                            viewModel.wbIridescentTint.value = (false)
                        }
                    }
                } else {
                    when (viewModel.modeTextIndex.value) {
                        // Entering auto sets the SDK to AUTO, attaches wbObserver and clears all
                        // preset tints.
                        0 -> {
                            viewModel.modeTextIndex.value = (1)
                            MoJoSDK.getInstance().captureManager.setWhiteBalanceMode(WhiteBalanceMode.AUTO)
                            isAutoWB = true
                            MoJoSDK.getInstance().captureManager.getWBValue()
                                .observe(viewLifecycleOwner, wbObserver)
                            viewModel.wbCloudTint.value = (false)
                            viewModel.wbSunnyTint.value = (false)
                            viewModel.wbIncandescentTint.value = (false)
                            viewModel.wbIridescentTint.value = (false)
                        }
                        1 -> {
                            viewModel.modeTextIndex.value = (2)
                            isAutoWB = true
                            // A null camera value throws here. RxJava routes an onNext exception
                            // to the error consumer, which logs it, and the subscription is then
                            // disposed.
                            binding.seekWhiteBalence.progress = (MoJoSDK.getInstance().captureManager.getWBValue().value
                                ?: throw NullPointerException()) - 1500
                            MoJoSDK.getInstance().captureManager.getWBValue()
                                .observe(viewLifecycleOwner, wbObserver)
                        }
                        // Going manual detaches wbObserver first, so the bar keeps the value set
                        // below until the user drags it or picks another mode.
                        2 -> {
                            viewModel.isPresetSelected.postValue(false)
                            viewModel.modeTextIndex.value = (0)
                            MoJoSDK.getInstance().captureManager.getWBValue().removeObserver(wbObserver)
                            isAutoWB = false
                            // Only take the camera's value when no WB preset is selected
                            if (viewModel.wbCloudTint.value == false &&
                                viewModel.wbSunnyTint.value == false &&
                                viewModel.wbIncandescentTint.value == false &&
                                viewModel.wbIridescentTint.value == false
                            ) {
                                binding.seekWhiteBalence?.progress = (MoJoSDK.getInstance().captureManager.getWBValue().value
                                    ?: throw NullPointerException()) - 1500
                                viewModel.wbText.value =
                                    MoJoSDK.getInstance().captureManager.getWBValue().value!!
                            }
                        }
                    }
                }
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)

        // ISO alternates between 0 (manual) and 1 (auto). Entering auto attaches isoObserver and
        // sends the "auto" ISO mode. Leaving it only detaches the observer and sends nothing to
        // the camera. A null index does nothing.
        viewModel.isoModeChanger
            .subscribe({
                when (viewModel.isoModeTextIndex.value) {
                    0 -> {
                        viewModel.isoModeTextIndex.value = (1)
                        isAutoISO = true
                        MoJoSDK.getInstance().captureManager.getISOValue().observe(viewLifecycleOwner, isoObserver)
                        MoJoSDK.getInstance().captureManager.setISOMode("auto")
                    }

                    1 -> {
                        MoJoSDK.getInstance().captureManager.getISOValue().removeObserver(isoObserver)
                        isAutoISO = false
                        viewModel.isoModeTextIndex.value = (0)
                    }
                }
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)

        // Focus alternates the same way: 0 → 1 sets CONTINUOUS_PICTURE and attaches focusObserver,
        // while 1 → 0 only detaches it.
        viewModel.focusModeChanger
            .subscribe({
                when (viewModel.focusModeTextIndex.value) {
                    0 -> {
                        viewModel.focusModeTextIndex.value = (1)
                        MoJoSDK.getInstance().captureManager.setFocusMode(FocusMode.CONTINUOUS_PICTURE)

                        MoJoSDK.getInstance().captureManager.getFocusValue().observe(viewLifecycleOwner, focusObserver)
                        isAutoFocus = true
                    }
                    1 -> {
                        viewModel.focusModeTextIndex.value = (0)
                        MoJoSDK.getInstance().captureManager.getFocusValue().removeObserver(focusObserver)
                        isAutoFocus = false
                    }
                }
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)

        // The arrow streams jump the horizontal scroll view to either end.
        viewModel.onScrollLeft
            .subscribe({
                binding.settingsCameraHorizentalScrollView?.fullScroll(View.FOCUS_LEFT)
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)

        viewModel.onScrollRight
            .subscribe({
                binding.settingsCameraHorizentalScrollView?.fullScroll(View.FOCUS_RIGHT)
            }, {
                Log.e("CameraSettingsFragment", "Error: ${it.message}")
            })
            .addTo(compositeDisposable)
        // Two seconds after binding, ISO, WB and focus are forced back to auto and the flags are
        // set, whatever the user chose in between. The runnable is posted to the main looper and
        // is not tied to the view's lifecycle.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            MoJoSDK.getInstance().captureManager.setWhiteBalanceMode(WhiteBalanceMode.AUTO)
            isAutoWB = true
            isAutoFocus = true
            isAutoISO = true
            MoJoSDK.getInstance().captureManager.setISOMode("auto")
            MoJoSDK.getInstance().captureManager.setFocusMode(FocusMode.CONTINUOUS_PICTURE)
        }, 2000)
        // All three value observers start attached, so the bars follow the camera until a manual
        // action detaches one.
        MoJoSDK.getInstance().captureManager.getISOValue().observe(viewLifecycleOwner, isoObserver)

        MoJoSDK.getInstance().captureManager.getWBValue().observe(viewLifecycleOwner, wbObserver)

        MoJoSDK.getInstance().captureManager.getFocusValue().observe(viewLifecycleOwner, focusObserver)

        // The progress in 0..maxISO is passed through MathUtils.map onto minISO..maxISO.
        // isoObserver is then detached so camera reports stop moving the bar, and the result is
        // sent as a string ISO mode and shown as manual (index 0).
        binding.seekIso?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by isoObserver arrives with fromUser false and is ignored, which
                // keeps camera updates from being sent back as manual ISO.
                if (fromUser) {
                    val map = MathUtils.map(
                        progress.toFloat(),
                        0f, viewModel.getMaxISO().toFloat(), viewModel.getMinISO().toFloat(), viewModel.getMaxISO().toFloat()
                    )

                    MoJoSDK.getInstance().captureManager.getISOValue().removeObserver(isoObserver)
                    isAutoISO = false
                    viewModel.setISOMode("${map.toInt()}")
                    viewModel.isoProgress.onNext(map.toInt())
                    viewModel.isoText.value = (map.toInt())
                    viewModel.isoModeTextIndex.value = (0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // Shows one edge pointer per scroll direction: a positive deltaX shows beforePointer and
        // hides afterPointer, a negative one does the reverse, and zero changes nothing.
        binding.settingsCameraHorizentalScrollView?.setOnScrollChangeListener(object : View.OnScrollChangeListener {

            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val deltaX = scrollX - oldScrollX
                when {
                    deltaX > 0 -> {
                        binding.beforePointer?.visibility = View.VISIBLE
                        binding.afterPointer?.visibility = View.INVISIBLE

                    }
                    deltaX < 0 -> {
                        binding.beforePointer?.visibility = View.INVISIBLE
                        binding.afterPointer?.visibility = View.VISIBLE
                    }
                }
            }
        })

        binding.seekWhiteBalence?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Drags act on every manufacturer except the one tested here, and on that
                // manufacturer only for the two listed models.
                if ((fromUser && Build.MANUFACTURER != "HUAWEI") || fromUser && Build.MANUFACTURER == "HUAWEI" && (Build.MODEL == "ELS-N04" || Build.MODEL == "ELS-NX9")) {
                    val map = MathUtils.map(
                        progress.toFloat(),
                        0f, viewModel.getMaxWb().toFloat(), viewModel.getMinWb().toFloat(), viewModel.getMaxWb().toFloat()
                    )
                    // Detaching first stops camera reports from pulling the bar back while the
                    // user drags.
                    MoJoSDK.getInstance().captureManager.getWBValue().removeObserver(wbObserver)
                    isAutoWB = false
                    viewModel.wbProgress.onNext(map.toInt() - 1500)
                    viewModel.wbText.value = (map.toInt())
                    // The SDK receives the mapped value divided by 100 with integer truncation,
                    // e.g. 5250 sends 52; the mode index becomes 0 (manual).
                    MoJoSDK.getInstance().captureManager.setWhiteBalanceModeWithRGB(map.toInt() / 100)
                    viewModel.modeTextIndex.value = (0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // When isHuaweiDevice is true, a touch listener that consumes every event keeps the WB bar
        // from being dragged at all, so its change listener never sees a user change.
        if (viewModel.isHuaweiDevice.value == true) {
            binding.seekWhiteBalence?.setOnTouchListener { _, _ -> true }
        }

        bindZoom()
        bindFocus()
    }

    /**
     * Maps the focus bar back to a distance. The progress goes through MathUtils.map with bounds
     * 0..maxFocus and minFocus..maxFocus, and the distance sent is maxFocus minus that result,
     * mirroring the inversion in focusObserver. Dragging detaches focusObserver and shows manual
     * focus (index 0).
     */
    private fun bindFocus() {
        binding.seekFocus?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val map = MathUtils.map(
                        progress.toFloat(),
                        0f, viewModel.getMaxFocus().toFloat(), viewModel.getMinFocus().toFloat(), viewModel.getMaxFocus().toFloat()
                    )
                    val focus = viewModel.getMaxFocus() - map
                    MoJoSDK.getInstance().captureManager.getFocusValue().removeObserver(focusObserver)
                    isAutoFocus = false
                    // focusProgress gets the mapped bar value, not the inverted distance that goes
                    // to setFocusDistanceValue.
                    viewModel.focusProgress.onNext(map.toInt())
                    viewModel.setFocusDistanceValue(focus)
                    viewModel.focusModeTextIndex.value = (0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun bindZoom() {
        binding.seekZoom?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The !! throws if the zoom capability LiveData has no value yet. Progress 0 is
                // skipped because it would map one step below the minimum zoom.
                if (fromUser && MoJoSDK.getInstance().captureManager.isZoomSupported().value!! && progress > 0) {
                    // Inverse of the range set in supportedObservers: e.g. min 1 and progress 5
                    // give zoom 5.0, which goes to both view-model streams and the activity's
                    // scale factor.
                    val zoom = progress.toFloat() + viewModel.getMinZoom() - 1
                    viewModel.zoomProgress.onNext(zoom.toInt())
                    viewModel.zoomValue.onNext(zoom)
                    (requireActivity() as MainActivity).setZoomScaleFactor(zoom)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Disposes every Rx subscription at fragment destruction rather than view destruction;
     * LiveData observers end with viewLifecycleOwner on their own.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * On pause, the flash is switched off if it is on, and the toggle is unchecked through the
     * activity's cameraSettingsFragment reference instead of this fragment's own binding.
     */
    override fun onPause() {
        super.onPause()
        val isFlashEnable = MoJoSDK.getInstance().captureManager.isFlashEnabled()
        if (isFlashEnable) {
            MoJoSDK.getInstance().captureManager.setFlashEnabled(!isFlashEnable)
            (requireActivity() as MainActivity).cameraSettingsFragment.binding.flashToggle.isChecked = (false)
        }
    }
}
