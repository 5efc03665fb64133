/*
 * Shows and edits capture, audio, orientation and recording settings, keeping a SettingsViewModel,
 * SharedPref and the host MainActivity in step. onCreateView builds the binding and view model;
 * onViewCreated then subscribes to the view model's spinner-click streams, wires the switches and
 * seek bars, binds the bitrate and latency streams, and last applies managed app restrictions read
 * from RestrictionsManager. Restriction values and user picks mostly go through the same set*
 * methods, and several restriction values are posted on the main looper with delays of 1000 to
 * 2000 ms, which fixes the order in which they land. Choosing a frame rate other than 30 or 25
 * sets the live rate to 0, waits until capture can be restarted and sets the new rate while
 * touches are blocked; a rate that fails raises a dialog that reverts to the last working rate. Rx
 * subscriptions collect in one CompositeDisposable that is disposed in onDestroy.
 */
package com.ralvevia.mojopro.settings

import android.app.AlertDialog
import android.content.Context
import android.content.RestrictionsManager
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.SettingsFragmentBinding
import com.ralvevia.mojopro.preview.PreviewViewModel
import com.ralvevia.mojopro.utils.MathUtils
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojopro.views.customSpinner.SpinnerDialogFragment
import com.ralvevia.mojosdk.CaptureState
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.utils.Logger
import com.github.rongi.rotate_layout.layout.RotateLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every method that touches the host casts requireActivity() to MainActivity, so the fragment
 * works only inside that activity and only while attached.
 */
class SettingsFragment : Fragment() {

    /**
     * Inflated in onCreateView; every other member reads it, so none of them may run before that.
     */
    lateinit var binding: SettingsFragmentBinding
    /**
     * Created in onCreateView from the "default" profile; the !! makes a null result throw there
     * rather than at a later use.
     */
    lateinit var viewModel: SettingsViewModel
    private val compositeDisposable = CompositeDisposable()
    /**
     * Upper bitrate bound, copied from maxVideoBitrateControl in bindProperties; together with min
     * it converts between bitrate and slider progress, and both stay 0 until their streams emit.
     */
    var max: Int = 0
    /**
     * Lower bitrate bound, set from minVideoBitrateControl; see max.
     */
    var min: Int = 0
    /**
     * Frame rate the "not supported" dialog falls back to. It starts as the first entry of the
     * SDK's comma-separated frame rate list and is overwritten only when 30 or 25 is saved.
     */
    var lastWorkFps : String = ""
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use; only the
     * frame-rate restart uses it, to start the preview again.
     */
    private val previewViewModel by lazy {
        ViewModelProvider(this)[PreviewViewModel::class.java]
    }
    /**
     * Maximum progress of the bitrate seek bar; bitrate values are mapped to and from the range 0
     * to this value.
     */
    val sliderStep = 1000f
    /**
     * Keys of the managed app restrictions bundle; each key is read by exactly one update* method
     * called from resolveRestrictions.
     */
    private val KEY_PRO_MODE_ENABLE = "proModeEnabled"
    private val KEY_VIDEO_RESOLUTION = "videoResolution"
    private val KEY_VIDEO_FRAME_RATE = "videoFramerate"
    private val KEY_AUDIO_MODE = "audioMode"
    private val KEY_AUDIO_GAIN_ENABLE = "audioGainEnabled"
    private val KEY_ORIENTATION = "appOrientation"
    private val KEY_DYNAMIC_RESOLUTION_ENABLE = "dynamicResolutionEnabled"
    private val KEY_DELAY = "delay"
    private val KEY_VIDEO_BITRATE_CONTROLE = "videoBitrateControl"
    private val KEY_LIVE_AUDIO_BITRATE = "liveAudioQualityLevel"
    private val KEY_RECORD_AUTO_FORWARD = "recordAutoForward"
    private val KEY_RECORD_AUTO_SAVE = "recordAutoSave"
    private val KEY_RECORD_AUDIO_BITRATE = "recordAudioQualityLevel"

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        viewModel = SettingsViewModel.createProfilesViewModels("default")!!
        binding.viewModel = viewModel
        // The activity, not the fragment's view lifecycle, owns the binding's LiveData observers.
        binding.lifecycleOwner = activity
        val mojoSDK: MoJoSDK = MoJoSDK.getInstance()
        val listFPS = mojoSDK.configuration.videoFramerate
        // A list such as "30,25,60" gives "30"; a string with no comma is taken whole.
        lastWorkFps = listFPS.substringBefore(",")

        return binding.root
    }

    /**
     * Reads the app restrictions and hands the bundle to every update* method. The non-null cast
     * needs an attached activity, since a null activity makes the cast throw. The manifest entries
     * are fetched only for logging.
     */
    private fun resolveRestrictions() {
        val restrictionsManager = activity?.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        val restrictions = restrictionsManager.applicationRestrictions
        val packageName = activity?.applicationContext?.packageName
        val entries = restrictionsManager.getManifestRestrictions(packageName)
        Logger.d(this, "restrictions is : $restrictions")
        Logger.d(this, "entries is : $entries")

        // The calls run in this order, but several post their work: setting mode, resolution,
        // audio gain and auto forward apply now; dynamic resolution and auto save follow at 1000
        // ms; audio mode, orientation and both audio bitrates at 1500 ms; latency and video
        // bitrate at 1600 ms; frame rate last at 2000 ms. A restricted resolution is therefore
        // converted using the dynamic-resolution flag as it was before that flag's own restriction
        // lands.
        updateSettingMode(restrictions)
        updateVideoResolution(restrictions)
        updateVideoFrameRate(restrictions)
        updateAudioMode(restrictions)
        updateAudioGainControl(restrictions)
        updateOrientation(restrictions)
        updateDynamicResolutionEnabled(restrictions)
        updateLatency(restrictions)
        updateVideoBitrate(restrictions)
        updateLiveAudioBitrate(restrictions)
        updateRecordAutoForward(restrictions)
        updateRecordAutoSave(restrictions)
        updateRecordAudioBitrate(restrictions)
    }

    /**
     * A restriction value wins; otherwise the stored value (default false) is written back
     * unchanged. The view model reads the flag back from SharedPref, and MainActivity.nameMode
     * gets the same value.
     */
    private fun updateSettingMode(restrictions: Bundle?) {
        val newSettingMode =
            if (restrictions != null && restrictions.containsKey(KEY_PRO_MODE_ENABLE)) {
                restrictions.getBoolean(KEY_PRO_MODE_ENABLE)
            } else {
                SharedPref.read("settingMode", false)
            }

        Logger.d(this, "settingMode from restriction : $newSettingMode")
        SharedPref.write("settingMode", newSettingMode)
        viewModel.isAdvancedMode.value =
            SharedPref.read("settingMode", false)
        (requireActivity() as MainActivity).nameMode.value = newSettingMode
    }

    /**
     * Applied at once. Bundle.getString can yield null for a present key, in which case nothing
     * changes.
     */
    private fun updateVideoResolution(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_VIDEO_RESOLUTION)) {
            val newVideoResolution = restrictions.getString(KEY_VIDEO_RESOLUTION)
            Logger.d(this, "video Resolution from restriction : $newVideoResolution")
            newVideoResolution?.let {
                setVideoResolution(newVideoResolution)
            }
        }
    }

    private fun updateVideoFrameRate(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_VIDEO_FRAME_RATE)) {
            val newVideoFrameRate = restrictions.getString(KEY_VIDEO_FRAME_RATE)
            Logger.d(this, "video FrameRate from restriction : $newVideoFrameRate")
            newVideoFrameRate?.let {
                // Runs 2000 ms later, after every other posted restriction, so any capture restart
                // triggered by setVideoFrameRate comes last.
                Handler(Looper.getMainLooper()).postDelayed({
                    setVideoFrameRate(newVideoFrameRate)
                }, 2000)
            }
        }
    }

    private fun updateAudioMode(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_AUDIO_MODE)) {
            val newAudioMode = restrictions.getString(KEY_AUDIO_MODE)
            Logger.d(this, "audio Mode from restriction : $newAudioMode")
            newAudioMode?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    setAudioMode(newAudioMode)
                }, 1500)
            }
        }
    }

    private fun updateAudioGainControl(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_AUDIO_GAIN_ENABLE)) {
            // Bundle.getBoolean yields false when the stored value is not a boolean. Applied
            // without delay.
            val enable = restrictions.getBoolean(KEY_AUDIO_GAIN_ENABLE)
            Logger.d(this, "audio gain enable from restriction : $enable")
            setAudioGainEnable(enable)
        }
    }

    private fun updateOrientation(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_ORIENTATION)) {
            val newAppOrientation = restrictions.getString(KEY_ORIENTATION)
            Logger.d(this, "app orientation from restriction : $newAppOrientation")
            newAppOrientation?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    setAppOrientation(newAppOrientation, true)
                }, 1500)
            }
        }
    }

    private fun updateDynamicResolutionEnabled(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_DYNAMIC_RESOLUTION_ENABLE)) {
            val enable = restrictions.getBoolean(KEY_DYNAMIC_RESOLUTION_ENABLE)
            Logger.d(this, "dynamic resolution enable from restriction : $enable")
            // Posted 1000 ms later, so setVideoResolution has already run with the flag's earlier
            // value, and this call then converts whatever resolution is current.
            Handler(Looper.getMainLooper()).postDelayed({
                setDynamicResolutionEnable(enable)
            }, 1000)
        }
    }

    private fun updateLatency(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_DELAY)) {
            // Bundle.getInt yields 0 when the stored value is not an int.
            val newValue = restrictions.getInt(KEY_DELAY)
            Logger.d(this, "latency from restriction : $newValue")
            // Reaches the same three targets as a finished latency drag: the delay subject drives
            // the "ms" label through bindProperties, myLatencyText feeds the binding, and
            // updateLatency receives the value.
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.delay.onNext(newValue)
                viewModel.myLatencyText.value = newValue
                viewModel.updateLatency(newValue)
            }, 1600)
        }
    }

    private fun updateVideoBitrate(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_VIDEO_BITRATE_CONTROLE)) {
            val newValue = restrictions.getInt(KEY_VIDEO_BITRATE_CONTROLE)
            Logger.d(this, "video Bitrate from restriction : $newValue")
            // Same steps as a bitrate slider drag followed by release; the videoBitrateControl
            // emission also moves the slider through the subscription in bindProperties.
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.videoBitrateControl.onNext(newValue)
                viewModel.myBitRate.value = newValue
                viewModel.updateBitrate(newValue)
            }, 1600)
        }
    }

    private fun updateLiveAudioBitrate(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_LIVE_AUDIO_BITRATE)) {
            val newValueAudioQualityLevel = restrictions.getString(KEY_LIVE_AUDIO_BITRATE)
            Logger.d(this, "live audio bitrate from restriction : $newValueAudioQualityLevel")
            newValueAudioQualityLevel?.let {
                // Same steps as picking from the live audio bitrate spinner, tagged "AudioLive".
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.textDebitAudio?.text = newValueAudioQualityLevel
                    viewModel.updateAudioQualityLevel(newValueAudioQualityLevel, "AudioLive")
                    viewModel.audioQualityLevel.onNext(newValueAudioQualityLevel)
                }, 1500)
            }
        }
    }

    private fun updateRecordAudioBitrate(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_RECORD_AUDIO_BITRATE)) {
            val newValueAudioQualityLevelRecord = restrictions.getString(KEY_RECORD_AUDIO_BITRATE)
            Logger.d(
                this,
                "record audio bitrate from restriction : $newValueAudioQualityLevelRecord"
            )
            newValueAudioQualityLevelRecord?.let {
                // Mirrors the record audio bitrate spinner branch, tagged "AudioRecord".
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.textDebitAudioRecord.text = newValueAudioQualityLevelRecord
                    viewModel.updateAudioQualityLevel(newValueAudioQualityLevelRecord, "AudioRecord")
                    viewModel.audioQualityLevelRecord.onNext(newValueAudioQualityLevelRecord)
                }, 1500)
            }
        }
    }

    /**
     * Applied at once, while auto save waits 1000 ms. Example with forward true and save false:
     * forward on forces save on now, then at 1000 ms save off forces forward off, so both end
     * false.
     */
    private fun updateRecordAutoForward(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_RECORD_AUTO_FORWARD)) {
            val enable = restrictions.getBoolean(KEY_RECORD_AUTO_FORWARD)
            Logger.d(this, "record Auto Forward enable from restriction : $enable")
            setRecordAutoForward(enable)
        }
    }

    private fun updateRecordAutoSave(restrictions: Bundle?) {
        if (restrictions != null && restrictions.containsKey(KEY_RECORD_AUTO_SAVE)) {
            val enable = restrictions.getBoolean(KEY_RECORD_AUTO_SAVE)
            Logger.d(this, "record auto save enable from restriction : $enable")
            Handler(Looper.getMainLooper()).postDelayed({
                setRecordAutoSave(enable)
            }, 1000)
        }
    }

    /**
     * With dynamic resolution on, one of the four listed plain sizes becomes its AUTO_ name and
     * any other value emits nothing, leaving the subject as it was; with it off the value is
     * emitted as given. Example: dynamic on, "1280x720" emits "AUTO_16_9_720pMAX".
     */
    private fun setVideoResolution(value: String) {
        // The !! requires isDynamicResolution to hold a value.
        if (viewModel.isDynamicResolution.value!!) {
            when (value) {
                "640x360" -> viewModel.videoResolution.onNext("AUTO_16_9_360pMAX")
                "640x480" -> viewModel.videoResolution.onNext("AUTO_4_3_480pMAX")
                "1280x720" -> viewModel.videoResolution.onNext("AUTO_16_9_720pMAX")
                "1920x1080" -> viewModel.videoResolution.onNext("AUTO_16_9_1080pMAX")
            }

        } else {
            viewModel.videoResolution.onNext(value)
        }
        // Turns the current subject value back into a plain size for the label:
        // "AUTO_16_9_720pMAX" shows "1280x720"; any unlisted value shows the requested value.
        val tempValue = when (viewModel.videoResolution.value) {
            "AUTO_16_9_360pMAX" -> "640x360"
            "AUTO_4_3_480pMAX" -> "640x480"
            "AUTO_16_9_720pMAX" -> "1280x720"
            "AUTO_16_9_1080pMAX" -> "1920x1080"
            else -> value

        }
        binding.textResolutionVideo.text = tempValue
        // The stored setting is the requested plain value, not the AUTO_ name.
        viewModel.updateSettings(value, "videoResolution")
    }


    /**
     * Emits and labels the rate, then asks the view model to save it before deciding whether
     * capture must restart.
     */
    private fun setVideoFrameRate(value: String) {
        viewModel.videoFramerate.onNext(value)
        binding.textVideoFramerate.text = value
        // A rate the SDK refuses (not in this phone's live capabilities) is reported at once.
        if (viewModel.saveVideoFramerate() != SDKResult.SUCCESS) {
            onNotsupportedFPS(value)
            return
        }
        // 30 and 25 are saved without restarting capture and become the fallback rate; any other
        // rate that saves goes through the restart below.
        if (viewModel.videoFramerate.value == "30" || viewModel.videoFramerate.value == "25") {
            lastWorkFps = viewModel.videoFramerate.value.toString()
            return
        }
        else {
            // The progress shadow and FLAG_NOT_TOUCHABLE block input; both outcomes after the
            // wait, and the catch, hide the shadow and clear the flag.
            binding.progressBarViewShadow.visibility = View.VISIBLE
            val mainActivity = requireActivity() as MainActivity
            mainActivity.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            Handler(Looper.getMainLooper()).postDelayed({ }, 500)
            // The live rate is set to 0 before the loop waits for canBeRestart(), then set to the
            // requested value once that returns true.
            MoJoSDK.getInstance().captureManager.setLiveFps(0)
            // Runs on the main thread in GlobalScope, so it is not cancelled with the fragment;
            // the isAdded checks keep the dialog from being built once the fragment is detached.
            GlobalScope.launch(Dispatchers.Main){
                // Wait until the capture can be restarted with the new frame rate
                while (true) {
                    if (MoJoSDK.getInstance().getCaptureManager().canBeRestart() ) {
                        break
                    }
                    // Suspending rather than sleeping leaves the main thread free to draw the
                    // shadow between checks; the loop has no upper bound.
                    delay(100)
                }
                try{
                    // Integer.parseInt throws NumberFormatException on a non-numeric value, which
                    // lands in the catch below.
                    MoJoSDK.getInstance()
                        .getCaptureManager().setLiveFps(Integer.parseInt(value))
                        previewViewModel.startPreview()
                        binding.textVideoFramerate.text = value
                    // The capture state is judged one second after the restart; any state other
                    // than RUNNING counts as an unsupported rate.
                    delay(1000)
                    val mojoSdk = MoJoSDK.getInstance()
                    val captureManager = mojoSdk.captureManager
                    val state = captureManager.state
                    if (state != CaptureState.RUNNING) {
                        binding.progressBarViewShadow.visibility = View.GONE
                        mainActivity.window.clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                        // The dialog's button calls setVideoFrameRate(lastWorkFps), so an
                        // unsupported rate is followed by a switch back to the last saved 30 or
                        // 25, or to the SDK's first listed rate.
                        if (isAdded) onNotsupportedFPS(value)
                    } else {
                        binding.progressBarViewShadow.visibility = View.GONE
                        mainActivity.window.clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    }

                }
                catch (e: Exception){
                    // Any failure, including a bad number or an SDK exception, is logged, reported
                    // with the dialog and ends with input unblocked.
                    Logger.e(this@SettingsFragment, e.message.toString())
                    if (isAdded) onNotsupportedFPS(value)
                    binding.progressBarViewShadow.visibility = View.GONE
                    mainActivity.window.clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )

                }
            }
        }



    }


    /**
     * Emits the channel mode, labels it and stores it under "audioMode".
     */
    private fun setAudioMode(value: String) {
        viewModel.audioChannel.onNext(value)
        binding.textaudioChannel.text = value
        viewModel.updateSettings(value, "audioMode")
    }

    /**
     * Stores the flag and mirrors it into the view model. With a wired or Bluetooth headset
     * connected, the gain seek bar's enabled state follows the flag; turning it off greys the
     * thumb, resets progress to 500 and stores 500 as both headset and Bluetooth gain, while
     * turning it on colours the thumb orange. With no headset the seek bar is enabled whatever the
     * flag.
     */
    private fun setAudioGainEnable(value: Boolean) {
        SharedPref.write("audioGain", value)
        viewModel.isAudioGainConfigurable.value =
            SharedPref.read("audioGain", false)
        if ((requireActivity() as MainActivity).headset.isHeadsetConnected.value == true || (requireActivity() as MainActivity).bluetoothHeadPhone.isBluetoothHeadphoneConnected.value == true
        ) {
            (requireActivity() as MainActivity).controllerSeekBarLand.isEnabled = value
            if ((requireActivity() as MainActivity).controllerSeekBarLand.isEnabled == false) {
                (requireActivity() as MainActivity).controllerSeekBarLand?.thumb?.setColorFilter(
                    resources.getColor(R.color.greyAboutText),
                    PorterDuff.Mode.SRC_IN
                )
                (requireActivity() as MainActivity).controllerSeekBarLand?.progress = 500
                (requireActivity() as MainActivity).setScaleWhenProgress(500)
                SharedPref.write("gainValueHeadsetValue", 500)
                SharedPref.write("gainValueBluthoothValue", 500)
            } else {
                (requireActivity() as MainActivity).controllerSeekBarLand?.thumb?.setColorFilter(
                    resources.getColor(R.color.orange),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            (requireActivity() as MainActivity).controllerSeekBarLand?.isEnabled = true
        }
    }

    /**
     * Portrait sets myOrientation to 270 and Landscape to 0, both stored under "orientation"; any
     * other value changes only the label.
     */
    private fun setAppOrientation(value: String, fromRestriction: Boolean) {
        when (value) {
            "Portrait" -> {
                SharedPref.write("orientation", value)
                (requireActivity() as MainActivity).myOrientation.value = 270
                // Only a user choice switches the view pager to the page before this one, then
                // back after 5 ms, and reloads this fragment; a restriction does neither.
                if (!fromRestriction) {
                    val pager = (requireActivity() as MainActivity).binding.viewPager
                    pager.setCurrentItem(pager.currentItem - 1)
                    Handler(Looper.getMainLooper()).postDelayed({
                        pager.setCurrentItem(pager.currentItem + 1)
                    }, 5)
                    // Detaching and attaching rebuilds this fragment's view, so onCreateView and
                    // onViewCreated run again, restrictions included.
                    reload()
                }
            }
            "Landscape" -> {
                SharedPref.write("orientation", value)
                (requireActivity() as MainActivity).myOrientation.value = 0
            }
        }
        binding.textOrientationSpinner?.text = value
    }

    /**
     * Sets the flag first, then converts the current resolution between plain size and AUTO_ name
     * through updateLiveVideoResolution. Example: turning it on with "1920x1080" sends
     * "AUTO_16_9_1080pMAX"; turning it off with that name sends "1920x1080"; unlisted values pass
     * unchanged. The flag itself is not written to SharedPref here.
     */
    private fun setDynamicResolutionEnable(value: Boolean) {
        viewModel.isDynamicResolution.value = value
        if (value) {
            when (viewModel.videoResolution.value) {
                "640x360" -> viewModel.updateLiveVideoResolution("AUTO_16_9_360pMAX")
                "640x480" -> viewModel.updateLiveVideoResolution("AUTO_4_3_480pMAX")
                "1280x720" -> viewModel.updateLiveVideoResolution("AUTO_16_9_720pMAX")
                "1920x1080" -> viewModel.updateLiveVideoResolution("AUTO_16_9_1080pMAX")
                else -> viewModel.updateLiveVideoResolution(viewModel.videoResolution.value!!)
            }

        } else {
            when (viewModel.videoResolution.value) {
                "AUTO_16_9_360pMAX" -> viewModel.updateLiveVideoResolution("640x360")
                "AUTO_4_3_480pMAX" -> viewModel.updateLiveVideoResolution("640x480")
                "AUTO_16_9_720pMAX" -> viewModel.updateLiveVideoResolution("1280x720")
                "AUTO_16_9_1080pMAX" -> viewModel.updateLiveVideoResolution("1920x1080")
                else -> viewModel.updateLiveVideoResolution(viewModel.videoResolution.value!!)
            }
        }
    }

    /**
     * Auto forward requires auto save: turning forward on also turns save on if it was false. Both
     * flags are stored in SharedPref and mirrored into the view model.
     */
    private fun setRecordAutoForward(checked: Boolean) {
        SharedPref.write("recordAutoForward", checked)
        viewModel.isRecordAutoForward.value =
            SharedPref.read("recordAutoForward", false)
        if (checked) {
            if (viewModel.isRecordAutoSave.value == false) {
                SharedPref.write("recordAutoSave", true)
                viewModel.isRecordAutoSave.value = true
            }
        }
    }

    /**
     * The converse rule: turning save off also turns forward off if it was true.
     */
    private fun setRecordAutoSave(checked: Boolean) {
        SharedPref.write("recordAutoSave", checked)
        viewModel.isRecordAutoSave.value =
            SharedPref.read("recordAutoSave", false)
        if (!checked) {
            if (viewModel.isRecordAutoForward.value == true) {
                SharedPref.write("recordAutoForward", false)
                viewModel.isRecordAutoForward.value = false
            }
        }
    }

    /**
     * Places a SpinnerDialogFragment for the list in the container matching the stored orientation
     * (default "Landscape"), then routes the picked item by type. Portrait uses the portrait
     * container rotated 270 degrees and hides the landscape one; landscape does the reverse with
     * no rotation. Any other orientation value places no fragment, though the subscriptions below
     * are still made.
     */
    private fun showSpinner(spinnerList: List<String>, type: String) {
        var spinnerBottomSheetDialogFragment =
            SpinnerDialogFragment.newInstance(
                spinnerList,
                type
            )
        val myOreintation = SharedPref.read("orientation", "Landscape")
        when (myOreintation) {
            "Portrait" -> {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(
                        R.id.spinnerBottomSheetDialog,
                        spinnerBottomSheetDialogFragment,
                        "SpinnerBottomDialogFragment"
                    )
                    ?.commit()
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialog?.rotation =
                    270F
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialog?.visibility =
                    View.VISIBLE
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialogLand?.visibility =
                    View.GONE
            }

            "Landscape" -> {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(
                        R.id.spinnerBottomSheetDialogLand,
                        spinnerBottomSheetDialogFragment,
                        "SpinnerBottomDialogFragmentLand"
                    )
                    ?.commit()
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialog?.rotation =
                    0F
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialog?.visibility =
                    View.GONE

                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialogLand?.visibility =
                    View.VISIBLE
            }


        }
        // The type string chooses the setter; it must equal one of the strings passed from
        // onViewCreated.
        spinnerBottomSheetDialogFragment.onItemClicks.subscribe({ result ->
            var audioBitrate = requireContext().getString(R.string.audioBitrate)
            // Branch conditions are plain values compared for equality in order; an unmatched type
            // does nothing.
            when (type) {
                requireContext().getString(R.string.videoResolution) -> {
                    setVideoResolution(result)
                }
                requireContext().getString(R.string.videoFramerate) -> {
                    setVideoFrameRate(result)
                }
                requireContext().getString(R.string.audioMode) -> {
                    setAudioMode(result)
                }
                requireContext().getString(R.string.orientation) -> {
                    setAppOrientation(result, false)
                }
                requireContext().getString(R.string.audioBitrate) -> {
                    binding.textDebitAudio?.text = result
                    viewModel.updateAudioQualityLevel(result, "AudioLive")
                    viewModel.audioQualityLevel.onNext(result)
                }
                "$audioBitrate Record" -> {
                    binding.textDebitAudioRecord?.text = result
                    viewModel.updateAudioQualityLevel(result, "AudioRecord")
                    viewModel.audioQualityLevelRecord.onNext(result)
                }
            }


        }, { t ->
            Logger.e(this, t.message.toString())
        }).addTo(compositeDisposable)

        // Any live state change closes the dialog; the current state, replayed first, does not.
        var mojoSdk = MoJoSDK.getInstance()
        // Like the item subscription, this one stays in compositeDisposable until onDestroy, so
        // each opened spinner adds two subscriptions.
        mojoSdk.reactiveListener.onLiveStateChange().skip(1).subscribe(
            { _ ->
                spinnerBottomSheetDialogFragment.dismiss()
            },
            { t ->
                Logger.e(this, t.message.toString())
            })
            .addTo(compositeDisposable)
    }

    /**
     * Detach then attach in one transaction rebuilds the view; reordering is turned off on API 26
     * and above so the pair runs as written.
     */
    private fun reload() {
        val ft = (requireActivity() as MainActivity).supportFragmentManager.beginTransaction()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ft.setReorderingAllowed(false)
        }
        ft.detach(this).attach(this).commit()
    }


    /**
     * Shows an alert naming the refused rate, built from a custom layout rotated 90 degrees in
     * portrait. The window is sized after layout: portrait swaps the view's height and width,
     * landscape uses the full display width and the view's height. The button dismisses and calls
     * setVideoFrameRate(lastWorkFps). Always returns false.
     */
    fun onNotsupportedFPS(value: String) : Boolean {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AboutAlertDialog)
        var msg = ""
        val view = layoutInflater.inflate(R.layout.fragment_dialog_warning, null)
        val title = view.findViewById<TextView>(R.id.title)
        val msg1 =  requireContext().resources.getString(R.string.fpsNotSupported)
            // fpsNotSupported is a format string that receives the rate, such as "60".
            msg = String.format(msg1, value)


        title.text = msg
        if(SharedPref.read("orientation", "Landscape") == "Portrait"){
            val rotateView =  view.findViewById<RotateLayout>(R.id.rotateLayoutDialog)
            rotateView.setAngle(90)
        }
        else{
            val rotateView =  view.findViewById<RotateLayout>(R.id.rotateLayoutDialog)
            rotateView.setAngle(0)
        }

        builder.setView(view)
        val dialog = builder.create()

        dialog.show()

        ScreenUtils.hideSytemBars(dialog)
        if (SharedPref.read(
                "orientation",
                "Landscape"
            ) == "Portrait"
        ) {
            view.post {
                // The content is turned a quarter turn, so its measured height becomes the window
                // width: a layout 900 wide and 400 tall gives a window 400 wide and 900 tall.
                dialog.window?.setLayout(view.height, view.width)
            }
        } else {
        val metrics = DisplayMetrics()

            val display = requireActivity().windowManager.defaultDisplay

            display.getMetrics(metrics)

            val width = metrics.widthPixels

            view.post {
                dialog.window?.setLayout(width, view.height)
            }
        }

        view.findViewById<TextView>(R.id.positiveButton).setOnClickListener {
            dialog.dismiss()
            setVideoFrameRate(lastWorkFps)
        }

        return false
    }

    /**
     * Click subscriptions, switch listeners, scroll handling and seek bars are all in place before
     * resolveRestrictions runs last, so restriction values reach the same subscriptions as user
     * input.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each spinner click stream opens showSpinner with its list and a type string that
        // showSpinner maps back to a setter.
        viewModel.showspinnerVideoFrameRateClicks.subscribe(
            {
                showSpinner(
                    viewModel.getVideoFramerates(),
                    requireContext().getString(R.string.videoFramerate)
                )
            }, { t ->
                Logger.e(this, t.message.toString())
            }).addTo(compositeDisposable)

        viewModel.showspinnerClicks.subscribe(
            {
                showSpinner(
                    viewModel.getVideoResolutionsFinal(),
                    requireContext().getString(R.string.videoResolution)
                )
            },
            { t ->
                Logger.e(this, t.message.toString())
            }).addTo(compositeDisposable)

        viewModel.showSpinnerAudioChannelClicks.subscribe(
            {
                showSpinner(
                    viewModel.getAudioChannels(),
                    requireContext().getString(R.string.audioMode)
                )
            },
            { t ->
                Logger.e(this, t.message.toString())
            }).addTo(compositeDisposable)

        viewModel.showSpinnerOrientationClicks.subscribe(
            {
                showSpinner(
                    viewModel.getOrientations(),
                    requireContext().getString(R.string.orientation)
                )
            },
            { t ->
                Logger.e(this, t.message.toString())
            }).addTo(compositeDisposable)

        viewModel.showSpinnerDebitAudioClicks.subscribe(
            {
                showSpinner(
                    viewModel.getAudioQualityLevels(),
                    requireContext().getString(R.string.audioBitrate)
                )
            },
            { t ->
                Logger.e(this, t.message.toString())
            }).addTo(compositeDisposable)

        viewModel.showSpinnerDebitAudioRecordClicks.subscribe(
            {
                showSpinner(
                    viewModel.getAudioQualityLevelsRecord(),
                    requireContext().getString(R.string.audioBitrate) + " Record"
                )
            },
            { t ->
                Logger.e(this, t.message.toString())
            }).addTo(compositeDisposable)

        // Each call also reloads four SharedPref flags into the view model, so the five calls
        // repeat the same reads; the listener tells the switches apart by identity.
        modeSettingListener(binding.modeSwitchCompat)
        modeSettingListener(binding.audioGainSwitchCompat)
        modeSettingListener(binding.dynamicResoltionSwitchCompat)
        modeSettingListener(binding.recordAutoSaveSwitchCompat)
        modeSettingListener(binding.autoForwardSwitchCompat)

        // scrollBounds starts as the scroll view's hit rect, but each getLocalVisibleRect call
        // below overwrites it with the visible part of liveBar.
        val scrollBounds = Rect()
        binding.scrollView!!.getHitRect(scrollBounds)
        // Switches the header between "general" and "live" by where liveBar sits as the list
        // scrolls.
        binding.scrollView!!.setOnScrollChangeListener({ v, _, scrollY, _, oldScrollY ->
            val imageViewRedVisible =
                requireView().findViewById<RelativeLayout>(R.id.liveBar)
                    .getLocalVisibleRect(scrollBounds)
            if (imageViewRedVisible) {
                // Any portion of the imageView, even a single pixel, is within the visible window
                if (scrollBounds.height() < requireView().findViewById<RelativeLayout>(R.id.liveBar).height) {
                    Logger.i(this, "BTN APPEAR PARCIALY")
                } else {
                    Logger.i(this, "BTN APPEAR FULLY!!!")
                }
                binding.generalTextView.text =
                    context?.getString(R.string.general)
            } else {
                Logger.i(this, "No")
                // NONE of the imageView is within the visible window
                val xy = IntArray(2)
                requireView().findViewById<RelativeLayout>(R.id.liveBar).getLocationOnScreen(xy)
                val y = xy[1]
                // The threshold is half the pivotY of the root view passed to onViewCreated, a
                // quarter of its height while the pivot is at its centre. Example: a 1600 px root
                // gives 400; liveBar at y 900 keeps "general", at y -200 shows "live".
                if (y > (view.pivotY / 2).toInt()) {
                    binding.generalTextView.text =
                        context?.getString(R.string.general)
                } else {
                    binding.generalTextView.text =
                        context?.getString(R.string.live)
                }
            }
        })
        seekBarListener(binding.latencySeek)
        bindProperties()

        resolveRestrictions()
    }


    /**
     * Dragging updates the delay subject and label on every step; the value is committed through
     * updateLatency only on release. Progress 0 to 1000 is mapped onto minDelay to maxDelay, and
     * changes not made by the user are ignored.
     */
    private fun seekBarListener(seekbar: SeekBar?) {
        seekbar?.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seek: SeekBar,
                    progress: Int, fromUser: Boolean
                ) {
                    if (fromUser) {
                        val latency = MathUtils.map(progress,
                            0f,
                            1000f,
                            viewModel.minDelay,
                            viewModel.maxDelay)

                        viewModel.delay.onNext(latency.toInt())
                        viewModel.myLatencyText.value = latency.toInt()
                    }
                }

                override fun onStartTrackingTouch(seek: SeekBar) {
                }

                override fun onStopTrackingTouch(seek: SeekBar) {
                    val latency = MathUtils.map(seek.progress,
                        0f,
                        1000f,
                        viewModel.minDelay,
                        viewModel.maxDelay)
                    viewModel.updateLatency(latency.toInt())
                }
            })
    }

    /**
     * Copies the bitrate bounds, keeps labels in step with the resolution and delay streams, and
     * links the bitrate slider both ways with videoBitrateControl.
     */
    private fun bindProperties() {
        // The initial slider position below uses whatever min and max hold when it runs, so it
        // depends on these streams having already delivered.
        viewModel.minVideoBitrateControl.subscribe {
            min = it
        }.addTo(compositeDisposable)

        viewModel.maxVideoBitrateControl.subscribe {
            max = it

        }.addTo(compositeDisposable)

        // distinctUntilChanged skips repeats, so emitting the same resolution twice updates the
        // label once.
        viewModel.videoResolution.distinctUntilChanged().subscribe(
            {
                binding.textResolutionVideo?.apply {

                    // Takes the text after the last "_" and drops the last four characters:
                    // "AUTO_16_9_720pMAX" gives "720"; a plain "1280x720" has no "_" and gives
                    // "1280". The result goes through getDynamicInResolution.
                    val tempValue =
                        it.substring(it.lastIndexOf("_") + 1, it.length - 4)
                    this.text =
                        viewModel.getDynamicInResolution(tempValue)
                }
            },
            { t ->
                Logger.e(this, t.message.toString())
            }).addTo(
            compositeDisposable
        )

        // Each delay emission, from the seek bar or a restriction, sets the label; 250 becomes
        // "250 ms".
        viewModel.delay.subscribe(
            {
                val myLatency = requireView().findViewById<TextView>(R.id.latencyValueTextView)
                myLatency.text = "$it ms"
            },
            { t ->
                Logger.e(this, t.message.toString())
            }).addTo(
            compositeDisposable
        )

        requireView().findViewById<SeekBar>(R.id.videoBitrateControlSeekBar).apply {
            setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int, fromUser: Boolean
                    ) {
                        // Only user drags emit, and only when the mapped integer differs from the
                        // current value, so moving within one bitrate step sends nothing. Progress
                        // set by the subscription below arrives with fromUser false.
                        if (fromUser) {
                            val value = MathUtils.map(progress,
                                0f,
                                sliderStep,
                                this@SettingsFragment.min.toFloat(),
                                this@SettingsFragment.max.toFloat())
                            if (viewModel.videoBitrateControl.value == null || viewModel.videoBitrateControl.value != value.toInt()) {
                                viewModel.videoBitrateControl.onNext(value.toInt())
                                viewModel.myBitRate.value = value.toInt()
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    // The release commits the value through updateBitrate; intermediate positions
                    // are only emitted, not committed.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        val value = MathUtils.map(seekBar.progress,
                            0f,
                            1000f,
                            this@SettingsFragment.min.toFloat(),
                            this@SettingsFragment.max.toFloat())
                        viewModel.updateBitrate(value.toInt())
                    }
                })
        }

        // The reverse mapping, bitrate onto 0 to sliderStep; the !! needs videoBitrateControl to
        // hold a value.
        var mappedValue = MathUtils.map(viewModel.videoBitrateControl.value!!,
            min.toFloat(),
            max.toFloat(),
            0f,
            sliderStep)
        requireView().findViewById<SeekBar>(R.id.videoBitrateControlSeekBar).apply {
            // Inside apply, max resolves to the SeekBar's own max, not the fragment's field,
            // because the receiver is the innermost scope.
            max = sliderStep.toInt()
            progress = mappedValue.toInt()
        }

        // Every emission, including those from this slider's drags and from restrictions,
        // repositions the slider on the main thread; in this lambda min and max are the fragment's
        // fields.
        viewModel.videoBitrateControl.observeOn(AndroidSchedulers.mainThread()).subscribe({
            val value = MathUtils.map(it,
                min.toFloat(),
                max.toFloat(),
                0f,
                sliderStep)

            val mySliderBit = requireView().findViewById<SeekBar>(R.id.videoBitrateControlSeekBar)
            mySliderBit.progress = value.toInt()
        }, { t ->
            Logger.e(this, t.message.toString())
        }

        ).addTo(compositeDisposable)
    }

    /**
     * Attaches one listener per switch; the branch is picked by comparing the switch against each
     * binding field. The settingMode branch repeats updateSettingMode's write, read-back and
     * nameMode update for a user toggle.
     */
    private fun modeSettingListener(switchView: SwitchCompat) {
        viewModel.initialAdvancedModeValue.value =
            SharedPref.read("settingMode", false)
        viewModel.isAudioGainConfigurable.value =
            SharedPref.read("audioGain", false)
        viewModel.isRecordAutoSave.value =
            SharedPref.read("recordAutoSave", false)
        viewModel.isRecordAutoForward.value =
            SharedPref.read("recordAutoForward", false)
        switchView.setOnCheckedChangeListener { _, isChecked ->
            when {
                switchView == binding.modeSwitchCompat -> {
                    SharedPref.write("settingMode", isChecked)
                    viewModel.isAdvancedMode.value =
                        SharedPref.read(
                            "settingMode",
                            false
                        )
                    (requireActivity() as MainActivity).nameMode.value = isChecked
                }
                switchView == binding.audioGainSwitchCompat -> {
                    setAudioGainEnable(isChecked)
                }
                switchView == binding.dynamicResoltionSwitchCompat -> {
                    setDynamicResolutionEnable(isChecked)
                }
                switchView == binding.recordAutoSaveSwitchCompat -> {
                    setRecordAutoSave(isChecked)
                }
                switchView == binding.autoForwardSwitchCompat -> {
                    setRecordAutoForward(isChecked)
                }
            }


        }
    }


    /**
     * Disposing the shared CompositeDisposable ends every subscription collected so far, including
     * those added on each view rebuild and each opened spinner.
     */
    override fun onDestroy() {
        disposeObservers()

        super.onDestroy()
    }


    private fun disposeObservers() {
        compositeDisposable.dispose()
    }
}
