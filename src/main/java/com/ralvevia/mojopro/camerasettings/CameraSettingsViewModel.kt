/*
 * Holds the state behind a camera settings screen and passes user changes to the capture manager
 * of the SDK singleton. Input arrives through Rx subjects such as slider values, mode strings and
 * click streams. observeProperties subscribes to these once, filters or throttles them, and calls
 * the matching setter. refresh pushes the capture manager's current values into those same
 * subjects, so its emissions flow back through the subscriptions into the SDK. Screen state goes
 * out as LiveData, and every subscription lives in one CompositeDisposable that onCleared
 * disposes.
 */
package com.ralvevia.mojopro.camerasettings

import android.app.Application
import android.os.Build
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.extensions.toViewVisibility
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.FocusMode
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.enums.WhiteBalanceMode
import com.ralvevia.mojosdk.utils.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Field initializers run before init, and the ISO defaults call getMinISO and getMaxISO, so the
 * capture manager and its ISO list must already be available when this view model is constructed.
 */
class CameraSettingsViewModel(application: Application) : AndroidViewModel(application) {

    // Scale between the zoom slider values and the SDK zoom factor
    val ZOOM_MULTIPLICATOR = 10

    val isFlashSupported: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    val wbProgress = BehaviorSubject.createDefault(7900)
    /**
     * Integer division one third of the way into the sum of the ISO bounds: a minimum of 100 and a
     * maximum of 3200 give 3300 / 3 = 1100.
     */
    val isoProgress = BehaviorSubject.createDefault((getMinISO() + getMaxISO()) / 3)
    val zoomProgress = BehaviorSubject.createDefault(1)
    val focusProgress = BehaviorSubject.createDefault(1)

    val wbModeChanger = PublishSubject.create<Empty>()
    val isoModeChanger = PublishSubject.create<Empty>()
    val focusModeChanger = PublishSubject.create<Empty>()

    var wbText = MutableLiveData<Int>(7900)
    var modeTextIndex = MutableLiveData<Int>(1)
    var modeRotationIndex = MutableLiveData<Int>(1)
    var isoText = MutableLiveData<Int>((getMinISO() + getMaxISO()) / 3)
    var isoModeTextIndex = MutableLiveData<Int>(1)
    var focusModeTextIndex = MutableLiveData<Int>(1)

    /**
     * Has no default, so nothing reaches setZoomValue until refresh or the view emits; values are
     * in slider units, the SDK factor times ZOOM_MULTIPLICATOR.
     */
    val zoomValue: BehaviorSubject<Float> = BehaviorSubject.create()
    private val isFocusDistanceSupported = BehaviorSubject.createDefault(true)
    /**
     * The empty defaults of the mode subjects are filtered out in observeProperties, so no mode is
     * applied until a real mode name is emitted.
     */
    private val focusMode = BehaviorSubject.createDefault("")
    private val focusDistanceValue: BehaviorSubject<Float> = BehaviorSubject.createDefault(0F)
    private val isWBSupported = BehaviorSubject.createDefault(true)
    private val wbMode = BehaviorSubject.createDefault("")
    private val isoMode = BehaviorSubject.createDefault("")
    private val isExposureSupported = BehaviorSubject.createDefault(true)

    private val exposureValue: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val minExposureValue: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val maxExposureValue: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val onScrollRight: PublishSubject<Empty> = PublishSubject.create()
    val onScrollLeft: PublishSubject<Empty> = PublishSubject.create()

    /**
     * LATEST backpressure keeps only the newest flag while the LiveData has no active observer to
     * consume it.
     */
    val flashVisibility: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(isFlashSupported.map { it.toViewVisibility }.toFlowable(
        BackpressureStrategy.LATEST))

    var gridToggleVisibility = MutableLiveData<Boolean>(false)
    var wbVisibility = MutableLiveData<Boolean>(false)
    var isoVisibility = MutableLiveData<Boolean>(false)
    var zoomVisibility = MutableLiveData<Boolean>(false)
    var focusVisibility = MutableLiveData<Boolean>(false)


    val flashClicks = PublishSubject.create<com.ralvevia.mojosdk.utils.Empty>()
    val onCloudClick = PublishSubject.create<Empty>()
    var wbCloudTint = MutableLiveData<Boolean>(false)
    val onSunnyClick = PublishSubject.create<Empty>()
    var wbSunnyTint = MutableLiveData<Boolean>(false)
    val onIridescentClick = PublishSubject.create<Empty>()
    var wbIridescentTint = MutableLiveData<Boolean>(false)
    val onIncandescentClick = PublishSubject.create<Empty>()
    var wbIncandescentTint = MutableLiveData<Boolean>(false)
    var visibilityGridView = MutableLiveData<Boolean>(false)

    val onWBClick = PublishSubject.create<Empty>()
    var wbIconTint = MutableLiveData<Boolean>(false)
    var isWbMode = MutableLiveData<Boolean>(false)

    val onIsoClick = PublishSubject.create<Empty>()
    var isoIconTint = MutableLiveData<Boolean>(false)
    var isIsoMode = MutableLiveData<Boolean>(false)

    val onZoomClick = PublishSubject.create<Empty>()
    var isZoomMode = MutableLiveData<Boolean>(false)
    var zoomIconTint = MutableLiveData<Boolean>(false)

    val onFocusClick = PublishSubject.create<Empty>()
    var isFocusMode = MutableLiveData<Boolean>(false)
    var focusIconTint = MutableLiveData<Boolean>(false)

    var isHuaweiDevice = MutableLiveData<Boolean>(false)
    var isPresetSelected = MutableLiveData<Boolean>(false)

    private val compositeDisposable = CompositeDisposable()

    /**
     * Subscriptions must exist before refresh runs, or the SDK values it emits into the subjects
     * would not be forwarded.
     */
    init {
        observeProperties()
        checkIfHuaweiDevice()
        refresh()
    }

    private fun observeProperties() {
        // throttleFirst passes the first click and drops any further clicks within the window read
        // from the integer resource.
        flashClicks.throttleFirst(getApplication<Application>().resources.getInteger(R.integer.viewClicksThrottle).toLong(), TimeUnit.MILLISECONDS)
            .subscribe({
                enableDisableFlash()
            }, {
                Log.d("Error", it.message.toString())
            }).addTo(compositeDisposable)

        // The first zoom value passes and any values arriving within the next 50 ms are dropped
        // rather than delayed.
        zoomValue.throttleFirst(50, TimeUnit.MILLISECONDS)
            .subscribe({
                setZoomValue(it)
            }, {
                Log.d("Error", it.message.toString())
            }).addTo(compositeDisposable)

        // Same throttling as zoom, with a 100 ms window for focus distance. The subject's default
        // 0 is skipped, so no manual distance reaches the SDK before refresh() gives the real one.
        focusDistanceValue.skip(1).throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe({
                setFocusDistanceValue(it)
            }, {
                Log.d("Error", it.message.toString())
            }).addTo(compositeDisposable)

        // Blank names, including the empty default, never reach setFocusMode.
        focusMode
            .filter { it.isNotBlank() }
            .subscribe({
                setFocusMode(it)
            }, {
                Log.d("Error", it.message.toString())
            }).addTo(compositeDisposable)

        wbMode
            .filter { it.isNotBlank() }
            .subscribe {
            }.addTo(compositeDisposable)

        // Only non-empty ISO mode strings are passed on, so the empty default is skipped.
        isoMode
            .filter { it.isNotEmpty() }
            .subscribe ({
                setISOMode(it)
            }, {
                Log.d("Error", it.message.toString())
            }).addTo(compositeDisposable)

        // The default 0 passes at subscription time, and a later value passes only when it differs
        // from the previous one. A refresh that reads 0 sends nothing new.
        exposureValue.distinctUntilChanged()
            .subscribe({
                setExposureValue(it)
            }, {
                Log.d("Error", it.message.toString())
            }).addTo(compositeDisposable)
    }

    fun onFlashCheckedChange(isChecked:Boolean){
            MoJoSDK.getInstance().captureManager.setFlashEnabled(isChecked)
            if(MoJoSDK.getInstance().captureManager.setFlashEnabled(isChecked) == SDKResult.SUCCESS){
                print("Enable")
            }else{
                print("Error when activate flash")
            }
    }

    fun getMinZoom(): Int {
        // toInt truncates before scaling, so a range minimum of 1.0 gives 10, and 0.5 gives 0.
        return MoJoSDK.getInstance().captureManager.zoomFactorRange.min()!!.toInt() * ZOOM_MULTIPLICATOR
    }

    fun getMaxZoom(): Int {
        return MoJoSDK.getInstance().captureManager.zoomFactorRange.max()!!.toInt() * ZOOM_MULTIPLICATOR
    }

    fun getMinWb():Int{
        return 1500
    }

    fun getMaxWb():Int{
        return 10000
    }

    fun getMinFocus(): Int {
        // Falls back to 0 when the range or its first entry is null; the value is truncated to an
        // Int.
        return MoJoSDK.getInstance().captureManager.focusDistanceRange?.get(0)?.toInt() ?: 0
    }

    fun getMaxFocus(): Int {
        return MoJoSDK.getInstance().captureManager.focusDistanceRange?.get(1)?.toInt() ?: 0
    }

    fun getMinISO(): Int {
        // Takes the entry at index 1 as the minimum, so the supported list needs at least two
        // entries.
        return MoJoSDK.getInstance().captureManager.supportedISOModes[1].toInt()
    }

    fun getMaxISO(): Int {
        // Takes the last supported entry as the maximum; an empty list makes the index -1 and the
        // call throws.
        return MoJoSDK.getInstance().captureManager.supportedISOModes.get(MoJoSDK.getInstance().captureManager.supportedISOModes.size - 1).toInt()
    }

    fun onGridCheckedChange(isChecked:Boolean){
        visibilityGridView.value = isChecked
    }

    /**
     * The headset sound flag is always set to the opposite of the switch state.
     */
    fun onAudioCheckedChange(isChecked:Boolean){
        if(isChecked){
            MoJoSDK.getInstance().captureManager.setIsHeadsetSound(false)
        }else if(!isChecked){
            MoJoSDK.getInstance().captureManager.setIsHeadsetSound(true)
        }
    }

    fun checkIfHuaweiDevice(){
        // Set to true only for that manufacturer string with a model outside the two listed codes.
        // The flag is never reset to false, and postValue delivers it on the main thread later.
        if(Build.MANUFACTURER == "HUAWEI" && (Build.MODEL != "ELS-N04" && Build.MODEL != "ELS-NX9") ){
            isHuaweiDevice.postValue(true)
        }
    }

    /**
     * Reads the SDK state and emits it into the subjects. The zoom, focus distance and exposure
     * subscriptions therefore also send these values back to the SDK.
     */
    fun refresh() {
        val captureManager = MoJoSDK.getInstance().captureManager
        captureManager.isWhiteBalanceSupported
        isExposureSupported.onNext(captureManager.isExposureCompensationSupported)
        wbMode.onNext(captureManager.whiteBalanceMode?.name ?: "")
        focusDistanceValue.onNext(captureManager.focusDistance)
        // Converts the SDK factor to slider units: a factor of 2.0 becomes 20.
        zoomValue.onNext(captureManager.zoomFactor * ZOOM_MULTIPLICATOR)
        // A null bound is skipped, leaving the previous min or max, which starts at 0.
        captureManager.exposureCompensationRange.let {
            it[0]?.toInt()?.let { range -> minExposureValue.onNext(range) }
            it[1]?.toInt()?.let { range -> maxExposureValue.onNext(range) }
        }
        // Exposure is pushed only when supported, so exposureValue otherwise keeps its default.
        if (captureManager.isExposureCompensationSupported) {
            exposureValue.onNext(captureManager.exposureCompensation)
        }
    }

    /**
     * Toggles from the flash state the SDK reports rather than from a local flag.
     */
    private fun enableDisableFlash() {
        val flashEnabled = MoJoSDK.getInstance().captureManager.isFlashEnabled
        MoJoSDK.getInstance().captureManager.setFlashEnabled(!flashEnabled)
        SDKResult.SUCCESS
    }

    fun setZoomValue(zoomValue: Float) {
        // Float division back to an SDK factor: a slider value of 25 gives 2.5. Only a SUCCESS
        // result is logged.
        if (MoJoSDK.getInstance().captureManager.setZoomFactor(zoomValue/ZOOM_MULTIPLICATOR) == SDKResult.SUCCESS) {
            Logger.i(this, "Zoom set to: " + zoomValue)
        }
    }

    /**
     * The SDK result is not checked, so a rejected distance leaves no trace here.
     */
    fun setFocusDistanceValue(focusValue: Float) {
        MoJoSDK.getInstance().captureManager.setFocusDistance(focusValue)
    }

    private fun setFocusMode(mode: String) {
        // An unknown name makes valueOf throw inside the subscriber. That error goes to the
        // logging handler and ends the focus mode subscription.
        if (MoJoSDK.getInstance().captureManager.setFocusMode(FocusMode.valueOf(mode)) == SDKResult.SUCCESS) {
            Logger.i(this, "Focus set to : " + mode)
        }
    }

    fun setWBMode(mode: WhiteBalanceMode) {
        if (MoJoSDK.getInstance().captureManager.setWhiteBalanceMode(mode) == SDKResult.SUCCESS) {
            Logger.i(this, "WB set to : " + mode)
        }
    }

    fun setISOMode(mode: String) {
        if (MoJoSDK.getInstance().captureManager.setISOMode(mode) == SDKResult.SUCCESS) {
            Logger.i(this, "ISO set to: " + mode)
        }
    }

    private fun setExposureValue(exposureValue: Int) {
        if (MoJoSDK.getInstance().captureManager.setExposureCompensation(exposureValue) == SDKResult.SUCCESS) {
            Logger.i(this, "Exposure set to: " + exposureValue)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops every subscription made in observeProperties, so later emissions no
        // longer reach the SDK.
        compositeDisposable.dispose()
    }
}
