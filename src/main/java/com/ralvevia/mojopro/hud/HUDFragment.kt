/*
 * Drives the camera HUD: it binds its layout to a view model shared with the activity and reacts
 * to that view model's click and state streams. Input choices go through a spinner dialog whose
 * picked label is mapped back to an SDK input name and then applied to the capture manager and the
 * activity's controls. Starting live first pauses an active forward and waits for the SDK to allow
 * live; stopping live can offer to resume that forward through a dialog. Record-state emissions
 * switch button visibility, intercom muting, saving or auto-forwarding, and the refresh of the
 * forward page. Subscriptions made during binding go into one composite that is cleared in
 * onDestroy, while the two forward composites are each cleared by their own callbacks.
 */
package com.ralvevia.mojopro.hud

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.MainViewModel
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.HUDFragmentBinding
import com.ralvevia.mojopro.forward.ForwardFragment
import com.ralvevia.mojopro.forward.stopForwardDialog.StopForwardDialogFragment
import com.ralvevia.mojopro.preview.PreviewViewModel
import com.ralvevia.mojopro.record.SaveRecordActivity
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojopro.views.customSpinner.SpinnerDialogFragment
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ForwardState
import com.ralvevia.mojosdk.enums.IntercomState
import com.ralvevia.mojosdk.enums.RecordMode
import com.ralvevia.mojosdk.enums.RecordState
import com.ralvevia.mojosdk.models.ForwardFile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.io.File
import java.util.Timer
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

class HUDFragment : Fragment() {
    lateinit var binding: HUDFragmentBinding
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its streams.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity()).get(HUDViewModel::class.java) }
    private val mainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java)}
    /**
     * Scoped to this fragment rather than the activity, so it is not shared with the
     * activity-scoped view models above.
     */
    private val previewViewModel by lazy { ViewModelProvider(this).get(PreviewViewModel::class.java) }

    /**
     * A new dialog is assigned on every showSpinner call, so this only refers to the most recently
     * opened spinner.
     */
    private lateinit var spinnerFragment: SpinnerDialogFragment

    internal val CONFIRM_STOP_SCALE = 1.2f
    /**
     * Purged and cancelled when a record reaches STOPPING; a cancelled java.util.Timer rejects new
     * tasks, so scheduling after that needs a fresh Timer assigned here.
     */
    internal var flashTimer = Timer()

    internal var isConfirmStopLiveTimerStarted = false

    /**
     * Starts true and is set true again before each in-fragment record start; the record-state
     * handler only updates the main record buttons while it is true.
     */
    internal var isRecordMode = true

    /**
     * Rebuilt on each video-input emission as a distinct copy of myAllVideoList, which only grows.
     * For example, two emissions that both list the front and back cameras leave four entries in
     * myAllVideoList but two here, in first-seen order.
     */
    var myVideoList: List<String> = mutableListOf()
    var myAllVideoList = mutableListOf<String>()
    var myAudioList = mutableListOf<String>()
    var myAllAudioList = mutableListOf<String>()
    /**
     * Set when live starts over an active forward and cleared when live starts without one;
     * stopLiveAndResumeAllForwardedFiles reads it to decide whether to offer a resume.
     */
    private var isForwardInProgress = false
    /**
     * Set by stopRecordClicks and reset by the STOPPING branch once it has shown the live-mode
     * record buttons.
     */
    private var isLiveMode = false
    /**
     * Holds the file reported by the first progress event after a forward is paused for live;
     * checked with isInitialized before it is passed to the resume dialog.
     */
    lateinit var currentForwardFile : ForwardFile
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the wait for rxCanStartLive and is cleared by that subscription once live starts.
     */
    private val forwardCompositeDisposable = CompositeDisposable()
    /**
     * Holds only the forward progress listener, which clears this composite from its own callback
     * after the first event.
     */
    private val forwardPauseCompositeDisposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun newInstance() = HUDFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, before onActivityCreated runs the bind methods that touch
        // binding views such as audioInputImageViewShadow.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hud, container, false)
        binding.viewModel = viewModel
        // Giving the binding a lifecycle owner lets LiveData used in the layout expressions update
        // the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * The three bind steps subscribe to the view model's streams before it receives its lifecycle
     * owner and main view model; the record step also switches the SDK to RALVEVIA record mode.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindProperties()
        bindPropertiesLive()
        bindPropertiesRecord()
        viewModel.setLifecycleOwner(requireActivity())
        viewModel.setMainViewModel(mainViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription added during binding but leaves the composite usable
        // for later additions.
        compositeDisposable.clear()
    }

    private fun bindProperties() {
        bindVideoInputProperties()
        bindAudioInputProperties()

        viewModel.onClickClose.subscribe{
            // Setting value directly requires this emission to arrive on the main thread, since
            // there is no observeOn here.
            viewModel.visibilityBitrateDetail.value = false
        }.addTo(compositeDisposable)
        mainViewModel.onClickbitRateLive.subscribe{
            viewModel.visibilityBitrateDetail.value = true
        }.addTo(compositeDisposable)
        viewModel.spinnerVideoClick.subscribe{
            // The orientation preference defaults to Landscape; a null read becomes an empty
            // string, which matches neither branch in showSpinner.
            showSpinner(myVideoList, getString(R.string.videoInputs), SharedPref.read("orientation", "Landscape") ?: "")
        }.addTo(compositeDisposable)
    }

    /**
     * Replaces the matching bottom-sheet container with a fresh dialog and shows only that
     * container; the portrait one is rotated 270 degrees. Any other mode commits no transaction,
     * but the item-click subscription below is still made, and each call adds one more
     * subscription that lasts until onDestroy.
     */
    fun showSpinner(spinnerList: List<String>, type: String, mode: String){
        spinnerFragment = SpinnerDialogFragment.newInstance(spinnerList, type)
         when(mode){
            "Portrait" -> {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.spinnerBottomSheetDialog, spinnerFragment, "SpinnerBottomDialogFragment")
                    ?.commit()
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialog?.rotation = 270f
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialog?.visibility = View.VISIBLE
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialogLand?.visibility = View.GONE
            }
            "Landscape" -> {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.spinnerBottomSheetDialogLand, spinnerFragment, "SpinnerBottomDialogFragmentLand")
                    ?.commit()
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialog?.visibility = View.GONE
                (requireActivity() as MainActivity).binding.spinnerBottomSheetDialogLand?.visibility = View.VISIBLE
            }
        }
        spinnerFragment.onItemClicks.subscribe{
            // The type is compared with the localized resource strings, so only the exact video or
            // audio title passed by the callers routes a click; any other type ignores it.
            if (type == getString(R.string.videoInputs)){
                cameraSelect(it)
            } else if (type == getString(R.string.audioInputs)){
                micSelect(it)
            }
        }.addTo(compositeDisposable)
    }

    private fun bindVideoInputProperties(){
        // Each emission is a pair whose second value lists input names. The two known camera names
        // are added as localized labels, and for any other name the pair's first value is added
        // instead.
        viewModel.videoInputsInfo.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val index = it.first
            for (list in it.second) {
                when (list) {
                    "Front Camera" -> {
                        myAllVideoList.add(getString(R.string.frontCamera))
                    }
                    "Back Camera" -> {
                        myAllVideoList.add(getString(R.string.backCamera))
                    }
                    else -> {
                        myAllVideoList.add(index)
                    }
                }
            }
            myVideoList = myAllVideoList.distinct()
        }.addTo(compositeDisposable)
    }

    private fun bindAudioInputProperties(){
        // The list starts with only the internal microphone label, and each run of this method
        // adds it once more.
        myAudioList.add(getString(R.string.internalMicro))
        binding.audioInputImageViewShadow.setOnClickListener {
            showSpinner(myAudioList, getString(R.string.audioInputs), SharedPref.read("orientation", "Landscape") ?: "")
        }
    }

    /**
     * Turns a localized label back into the SDK name; any other label is passed through unchanged.
     * Before switching input, it sets focus, ISO and white balance back to automatic and pushes
     * the minimum zoom to the zoom subject, the activity's scale factor and the view model, so the
     * new input starts unzoomed.
     */
    private fun cameraSelect(item: String){
        var selectedItem = item
        when (item) {
            getString(R.string.backCamera) -> selectedItem = "Back Camera"
            getString(R.string.frontCamera) -> selectedItem = "Front Camera"
        }
        (requireActivity() as MainActivity).cameraSettingsFragment.isAutoFocus = true
        (requireActivity() as MainActivity).cameraSettingsFragment.isAutoISO = true
        (requireActivity() as MainActivity).cameraSettingsFragment.isAutoWB = true

        (requireActivity() as MainActivity).cameraSettingsFragment.viewModel.zoomProgress.onNext((requireActivity() as MainActivity).cameraSettingsFragment.viewModel.getMinZoom())
        (requireActivity() as MainActivity).setZoomScaleFactor((requireActivity() as MainActivity).cameraSettingsFragment.viewModel.getMinZoom().toFloat())
        (requireActivity() as MainActivity).cameraSettingsFragment.viewModel.setZoomValue((requireActivity() as MainActivity).cameraSettingsFragment.viewModel.getMinZoom().toFloat())
        // The input is switched only after the resets above, so the new camera is set while
        // automatic settings and minimum zoom are already in place.
        viewModel.setVideoInput(selectedItem)
        // Only the two built-in cameras refresh the settings list; any other input skips it.
        when (selectedItem) {
            "Front Camera" -> {
                (requireActivity() as MainActivity).cameraSettingsFragment.findScrolledSettingsList()
            }
            "Back Camera" -> {
                (requireActivity() as MainActivity).cameraSettingsFragment.findScrolledSettingsList()
            }
        }
    }

    /**
     * Maps the label to an SDK input, and any label other than the internal or headset ones falls
     * to the Bluetooth branch. Each branch reads that input's saved gain, which defaults to 500,
     * and applies it to the seek bar, the scale and the audio gain as (gain - 500) / 10. For
     * example, 500 gives 0, 700 gives 20 and 0 gives -50.
     */
    private fun micSelect(item: String){
        var selectedItem = item
        when (item) {
            getString(R.string.internalMicro) -> selectedItem = "Internal Microphone"
            getString(R.string.headsetMicro) -> selectedItem = "Headset Microphone"
        }
        when(selectedItem){
            "Internal Microphone"  -> {
                MoJoSDK.getInstance().captureManager.setCurrentInput("Internal Microphone")
                // postValue is asynchronous, and the index follows branch order: 0 for internal, 1
                // for headset, 2 for Bluetooth.
                viewModel.microIndex.postValue(0)
                val gainValue = SharedPref.read("gainValueInternalValue", 500)
                (requireActivity() as MainActivity).controllerSeekBarLand?.setProgress(gainValue)
                (requireActivity() as MainActivity).getAudioGainControlSetting((requireActivity() as MainActivity).controllerSeekBarLand, "", false)
                (requireActivity() as MainActivity).setScaleWhenProgress(gainValue)
                (requireActivity() as MainActivity).setAudioGain((gainValue - 500) / 10f)
            }
            "Headset Microphone"  -> {
                MoJoSDK.getInstance().captureManager.setCurrentInput("Headset Microphone")
                viewModel.microIndex.postValue(1)
                val gainValue = SharedPref.read("gainValueHeadsetValue", 500)
                (requireActivity() as MainActivity).controllerSeekBarLand?.setProgress(gainValue)
                (requireActivity() as MainActivity).getAudioGainControlSetting((requireActivity() as MainActivity).controllerSeekBarLand, "gainValueHeadsetValue", true)
                (requireActivity() as MainActivity).setScaleWhenProgress(gainValue)
                (requireActivity() as MainActivity).setAudioGain((gainValue - 500) / 10f)
            }
            else  -> {
                MoJoSDK.getInstance().captureManager.setCurrentInput("BL Microphone")
                viewModel.microIndex.postValue(2)
                val gainValue = SharedPref.read("gainValueBluthoothValue", 500)
                (requireActivity() as MainActivity).controllerSeekBarLand?.setProgress(gainValue)
                (requireActivity() as MainActivity).getAudioGainControlSetting((requireActivity() as MainActivity).controllerSeekBarLand, "gainValueBluthoothValue", true)
                (requireActivity() as MainActivity).setScaleWhenProgress(gainValue)
                (requireActivity() as MainActivity).setAudioGain((gainValue - 500) / 10f)
            }
        }
    }

    // *************
    // Live Section
    // *************

    private fun bindPropertiesLive() {
        viewModel.liveState
            .subscribe(LiveStateConsumer(this), LiveErrorConsumer2)
            .addTo(compositeDisposable)

        // throttleFirst passes the first click and drops any further ones within this many
        // milliseconds; for example, a double tap inside the window starts live only once.
        val clickDelay = resources.getInteger(R.integer.viewClicksThrottle).toLong()
        viewModel.startLiveClicks
            .throttleFirst(clickDelay, TimeUnit.MILLISECONDS)
            .subscribe({
                pauseAllForwardedFilesAndStartLive()
            }, LiveErrorConsumer4)
            .addTo(compositeDisposable)



        viewModel.stopLiveClicks
            .throttleFirst(clickDelay, TimeUnit.MILLISECONDS)
            // The connect-stop click below only stops live, while this one (on a second tap) also
            // offers to resume a forward paused when live started.
            .subscribe(LiveConfirmStopConsumer(this), LiveErrorConsumer6)
            .addTo(compositeDisposable)
            .apply {
                // apply only puts this subscription after the stop-live one; its block does not
                // use the disposable it receives.
                viewModel.stopConnectClick
                    .throttleFirst(clickDelay, TimeUnit.MILLISECONDS)
                    .subscribe({
                        viewModel.stopLive()
                    }, LiveErrorConsumer8)
                    .addTo(compositeDisposable)
            }
    }

    /**
     * If a forward is active, it captures the file in progress, pauses forwarding, shows a banner
     * and starts live only once the SDK reports that live may start. Otherwise it starts live at
     * once and clears the forward flag.
     */
    private fun pauseAllForwardedFilesAndStartLive() {
        if(MoJoSDK.getInstance().stateManager.forwardState == ForwardState.ACTIVE){
            // This listener is subscribed before pause() is called and disposes itself through its
            // composite after its first event, so currentForwardFile keeps the first reported
            // file.
            MoJoSDK.getInstance().forwardReactiveListener.onFileProgress().subscribe {
                currentForwardFile = it
                forwardPauseCompositeDisposable.clear()
            }.addTo(forwardPauseCompositeDisposable)

            // Set before live actually starts, so a stop that comes after this point can still
            // offer to resume.
            isForwardInProgress = true

            MoJoSDK.getInstance().forwardManager.pause()

            (requireActivity() as MainActivity).displayBanner(requireContext().resources.getString(R.string.stopForwardWhenStartLiveMessage), isRed = false, isCross = true, isSuccess = false, actionName = "", duration = 3000, isForLive = true)

            // Live starts on the first true value, which ends the subscription even when it
            // comes at once, before the composite holds it, so startLive is called once per click.
            MoJoSDK.getInstance().stateManager.rxCanStartLive().takeUntil { it }.subscribe({
                // takeUntil passes false values through before it completes, and this check
                // ignores them.
                if(it == true) {
                    viewModel.startLive()
                    forwardCompositeDisposable.clear()
                }
            }, PauseAndStartLiveErrorConsumer3)
                .addTo(forwardCompositeDisposable)
        } else {
            // Clearing this means a later stop offers no resume, even if a forward from an earlier
            // live session was paused.
            isForwardInProgress = false
            viewModel.startLive()
        }
    }

    internal fun stopLiveAndResumeAllForwardedFiles(){
        val forwardList = MoJoSDK.getInstance().forwardManager.list

        // All three conditions must hold: the SDK forward list is not empty, live paused a
        // forward, and a file was captured. Otherwise the method does nothing, and it never resets
        // isForwardInProgress.
        if(forwardList.isNotEmpty() && isForwardInProgress && ::currentForwardFile.isInitialized) {
            val dialog = StopForwardDialogFragment("resumeForward", "", currentForwardFile)
            activity?.supportFragmentManager?.let { dialog.show(it, "stopForwardDialogFragment") }
        }
    }
    // ******************
    // Record Section
    // ******************

    private fun bindPropertiesRecord() {
        MoJoSDK.getInstance().captureManager.switchRecordMode(RecordMode.RALVEVIA)
        // observeOn moves handling to the main thread, though visibility is still set with
        // postValue.
        viewModel.recordState.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // These two are recomputed on every emission, apart from the branch below:
                    // pause shows only while RUNNING and play only while PAUSED, and both only in
                    // record mode.
                    viewModel.visibilityButtonPauseRecord.postValue(isRecordMode && it == RecordState.RUNNING)
                    viewModel.visibilityButtonPlayRecord.postValue(isRecordMode && it == RecordState.PAUSED)
                    when (it) {
                        // STARTING is grouped with INACTIVE, so the start button stays visible
                        // until the state reaches RUNNING.
                        RecordState.INACTIVE, RecordState.STARTING -> {
                            if (isRecordMode) {
                                viewModel.visibilityButtonStartRecord.postValue(true)
                                viewModel.visibilityButtonStopRecord.postValue(false)
                                viewModel.visibilityConnectingCircle.postValue(false)
                                (requireActivity() as MainActivity).viewModel.visibilitydrawerRecyclerView.postValue(true)
                            }
                        }
                        RecordState.RUNNING -> {
                            if (isRecordMode) {
                                viewModel.visibilityButtonStartRecord.postValue(false)
                                viewModel.visibilityButtonStopRecord.postValue(true)
                                (requireActivity() as MainActivity).viewModel.visibilitydrawerRecyclerView.postValue(false)
                                // mute intercom playback while recording without headphones
                                if (MoJoSDK.getInstance().stateManager.intercomState == IntercomState.SIP_RUNNING) {
                                    // The checks compare with false, so a null connection value
                                    // does not count as disconnected and leaves playback as it is.
                                    if ((requireActivity() as MainActivity).bluetoothHeadPhone.isBluetoothHeadphoneConnected.value == false
                                        && (requireActivity() as MainActivity).headset.isHeadsetConnected.value == false
                                    ){
                                        MoJoSDK.getInstance().setIntercomPlaybackLevel(0f)
                                    }
                                }
                            }
                        }
                        RecordState.STOPPING -> {
                            if (isRecordMode) {

                                viewModel.visibilityConnectingCircle.postValue(true)
                                viewModel.visibilityButtonStopRecord.postValue(false)

                                // Without auto-save, the save screen opens with the record's
                                // filename and the preview stops. With auto-save, the file can be
                                // queued for forwarding instead. For example, filename rec1 is
                                // queued as mediaDir/rec1.mp4.
                                if (!SharedPref.read("recordAutoSave", false)) {

                                    val intentToSave = Intent(requireContext(), SaveRecordActivity::class.java)
                                    intentToSave.putExtra("filename", viewModel.filenameRecord)
                                    startActivity(intentToSave)
                                    MoJoSDK.getInstance().captureManager.stopPreview()
                                    (requireActivity() as MainActivity).viewModel.isPreviewActive.postValue(false)

                                } else {
                                    if (SharedPref.read("recordAutoForward", false)) {
                                        MoJoSDK.getInstance().forwardManager.add(ForwardFile(File(
                                            MoJoSDK.getInstance().mediaPath.mediaDirPath + File.separator + viewModel.filenameRecord + ".mp4" ), 0))
                                    }
                                }
                                // Reset mute when record stopped
                                if(MoJoSDK.getInstance().stateManager.intercomState == IntercomState.SIP_RUNNING){
                                    if ((requireActivity() as MainActivity).bluetoothHeadPhone.isBluetoothHeadphoneConnected.value == false
                                        && (requireActivity() as MainActivity).headset.isHeadsetConnected.value == false
                                    ){
                                        // Level 1 restores intercom playback, but only if no
                                        // headphones are connected at stop time.
                                        MoJoSDK.getInstance().setIntercomPlaybackLevel(1f)
                                    }
                                }
                            } else if (isLiveMode) {
                                // This branch runs only outside record mode, after
                                // stopRecordClicks set isLiveMode; it resets the flag so the next
                                // stop takes the last branch.
                                viewModel.visibilityStartRecord.postValue(true)
                                viewModel.visibilityStopRecord.postValue(false)
                                isLiveMode = false
                            } else{
                                viewModel.visibilityStartRecord.postValue(false)
                                viewModel.visibilityStopRecord.postValue(false)
                            }
                            // cancel discards any flash tasks still scheduled, so none runs after
                            // the record stops.
                            flashTimer.purge()
                            flashTimer.cancel()

                            // Page 2 of the pager is taken to be the ForwardFragment;
                            // instantiateItem returns the existing page so its folder list shows
                            // the new record (a page not built yet lists it when it is built).
                            val fragment = ((requireActivity() as MainActivity).pagerAdapter.instantiateItem((requireActivity() as MainActivity).viewPageLand, 2) as? ForwardFragment)?.takeIf { it.view != null }
                            // The page is refreshed only when its view exists.
                            fragment?.reloadFolderRecycler()
                            (fragment?.folderAdapter)?.notifyDataSetChanged()
                        }
                        else -> {
                        }
                    }
                }, RecordErrorConsumer2)
            .addTo(compositeDisposable)
        // Re-enables the snapshot button that the snapshot click hides, so only one snapshot can
        // be pending at a time.
        MoJoSDK.getInstance().reactiveListener.onSnapshot()
            .subscribe { viewModel.visibilityButtonSnapshot.postValue(true) }
            .addTo(compositeDisposable)

        viewModel.startRecordInFragClicks
            .subscribe({
                val actualIntercomState = MoJoSDK.getInstance().stateManager.getIntercomState()
                Log.d("interComState", "the actual intercomstate is " + actualIntercomState.name)
                // Set before startRecord, so the state emissions caused by this start update the
                // record buttons.
                isRecordMode = true

                viewModel.startRecord(RecordMode.RALVEVIA)
            }, RecordErrorConsumer4)
            .addTo(compositeDisposable)

        viewModel.stopRecordInFragClicks
            .subscribe({
                viewModel.stopRecord()
            }, RecordErrorConsumer6)
            .addTo(compositeDisposable)

        viewModel.startRecordClicks
            .subscribe(RecordStartConsumer(this), RecordErrorConsumer8)
            .addTo(compositeDisposable)

        viewModel.stopRecordClicks
            .subscribe({
                // Set before stopRecord, so the STOPPING emission sees it when record mode is off.
                isLiveMode = true
                viewModel.stopRecord()
            }, RecordErrorConsumer10)
            .addTo(compositeDisposable)

        viewModel.playRecordClicks
            .subscribe({
                viewModel.resumeRecord()
            }, RecordErrorConsumer12)
            .addTo(compositeDisposable)

        viewModel.pauseRecordClicks
            .subscribe({
                viewModel.pauseRecord()
            }, RecordErrorConsumer14)
            .addTo(compositeDisposable)

        viewModel.snapshotClicks
            .subscribe({
                // Setting value directly requires this click to be delivered on the main thread.
                viewModel.visibilityButtonSnapshot.value = false
                viewModel.takeSnapshot()
                // Looks up the forward page in the same way as the STOPPING branch, so its folder
                // list can show the new snapshot.
                val fragment = ((requireActivity() as MainActivity).pagerAdapter.instantiateItem((requireActivity() as MainActivity).viewPageLand, 2) as? ForwardFragment)?.takeIf { it.view != null }
                fragment?.reloadFolderRecycler()
                (fragment?.folderAdapter)?.notifyDataSetChanged()
            }, RecordErrorConsumer16)
            .addTo(compositeDisposable)
    }
}
