/*
 * Turns MoJoSDK callbacks and the main view model's selected drawer item into RxJava subjects and
 * LiveData for the HUD, and passes user actions (connect, live, record, snapshot, input switching)
 * on to the SDK. Private BehaviorSubjects hold the latest input, resolution, running-time and
 * display-flag values, and the public observables and LiveData are built from them. The host must
 * call setMainViewModel and setLifecycleOwner first. Each ON_START then loads inputs and settings
 * and subscribes to SDK and drawer streams into one CompositeDisposable, which ON_STOP and
 * onCleared clear. Any SDK action result other than SUCCESS is only logged, never returned.
 */
package com.ralvevia.mojopro.hud

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.ralvevia.mojopro.MainViewModel
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojopro.extensions.toViewVisibility
import com.ralvevia.mojopro.extensions.zipPrevious
import com.ralvevia.mojopro.utils.DateUtils
import com.ralvevia.mojopro.utils.DrawerIdData
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojopro.utils.StringUtils
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.AudioCaptureState
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.enums.RecordMode
import com.ralvevia.mojosdk.enums.RecordState
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.models.AudioInput
import com.ralvevia.mojosdk.models.VideoInput
import com.ralvevia.mojosdk.utils.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Because it is also a LifecycleObserver, the owner registered through setLifecycleOwner calls
 * onStart and onStop on this instance, so its subscriptions follow the screen rather than the
 * ViewModel's longer life.
 */
class HUDViewModel : ViewModel(), LifecycleObserver {

    // Camera currentVideoInput
    private val _videoInput = BehaviorSubject.create<VideoInput>()
    /**
     * Holds the full list from the capture manager, and setVideoInput looks up the chosen name in
     * it. It stays empty until a current video input exists.
     */
    private val _videoInputs = BehaviorSubject.create<List<VideoInput>>()
    /**
     * Emits only after _videoInput has a value, because a BehaviorSubject made with create()
     * starts empty.
     */
    private val _videoInputName
            : Observable<String> = _videoInput.map { it.name }
    /**
     * Each new list is mapped to its names in the same order and emitted as one list. An empty
     * input list gives an empty name list.
     */
    private val _videoInputNames
            : Observable<List<String>> = _videoInputs.flatMap { videoInput ->
        Observable.fromIterable(videoInput).map { it.name }.toList().toObservable()
    }
    // Microphone currentAudioInput
    private val _audioInput = BehaviorSubject.create<AudioInput>()
    /**
     * Fed only by loadAudioInputs, so it is updated once per start by the lazy trigger and once
     * directly in onStart.
     */
    private val _audioInputs = BehaviorSubject.create<List<AudioInput>>()
    /**
     * Same shape as the video name streams: current name and the list of all names.
     */
    private val _audioInputName
            : Observable<String> = _audioInput.map { it.name }
    /**
     * Each emitted audio input list is flattened to its names and collected back into one list.
     */
    private val _audioInputNames
            : Observable<List<String>> = _audioInputs.flatMap { videoInput ->
        Observable.fromIterable(videoInput).map { it.name }.toList().toObservable()
    }
    /**
     * Starts empty and is later set by observeDrawerProperties to the live or record resolution,
     * whichever matches the selected drawer item.
     */
    private val _videoResolution = BehaviorSubject.createDefault("")
    /**
     * These two come from the selected live and store profiles in refreshVideoSettings. If the SDK
     * configuration is null they stay at "".
     */
    private val _liveVideoResolution = BehaviorSubject.createDefault("")
    private val _recordVideoResolution = BehaviorSubject.createDefault("")
    /**
     * Set only in refreshVideoSettings, from the configuration.
     */
    private val _videoFramerate = BehaviorSubject.createDefault("")

    /**
     * Display flags. Each starts false and is driven by a distinctUntilChanged stream, so repeated
     * equal values do not reach observers.
     */
    private val _canDisplayLinks = BehaviorSubject.createDefault(false)
    private val _canDisplayStreamBitrate = BehaviorSubject.createDefault(false)
    private val _canDisplayRecordInfo = BehaviorSubject.createDefault(false)

    /**
     * _runningTime mirrors _liveRunningTime or _recordRunningTime, depending on the drawer item.
     * The flag is true only while the matching session is running.
     */
    private val _canDisplayRunningTime = BehaviorSubject.createDefault(false)
    private val _runningTime = BehaviorSubject.createDefault("")
    private val _liveRunningTime = BehaviorSubject.createDefault("")
    private val _recordRunningTime = BehaviorSubject.createDefault("")


    // MARK: Free - To Release old values on ViewModel Cleared
    private val compositeDisposable = CompositeDisposable()
    // Live
    private val liveCompositeDisposable = CompositeDisposable()

    /**
     * Used by both observe methods that onStart runs, so setMainViewModel must come before the
     * owner's first start or this lateinit access throws.
     */
    private lateinit var mainViewModel: MainViewModel
    /**
     * combineLatest emits a (current name, all names) pair once both streams have a value, and
     * again whenever either one changes.
     */
    val videoInputsInfo: Observable<Pair<String, List<String>>>
            = Observables.combineLatest(_videoInputName, _videoInputNames)

    // MARK: - Toolbar/BottomNav properties
    val onClickClose: PublishSubject<Empty> = PublishSubject.create()
    /**
     * These MutableLiveData fields are var, so a reassignment replaces the instance any UI is
     * already observing.
     */
    var isPortraitMode: MutableLiveData<Boolean> = MutableLiveData(false)
    var isRecordFrag: MutableLiveData<Boolean> = MutableLiveData(false)

    // MARK: - TopBar properties
    var microIndex: MutableLiveData<Int> = MutableLiveData(0)
    var visibilityBitrateDetail: MutableLiveData<Boolean> = MutableLiveData(false)
    val data = MutableLiveData<String>()

    // MARK: - Drawer properties
    var filenameRecord = ""

    /**
     * LiveData.value must be set on the main thread.
     */
    fun data(item: String) {
        data.value = item
    }

    // MARK: - Hud properties
    // -- Connections
    val wifiStateText: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
        MoJoSDK.getInstance().reactiveListener.onConnectionInfo()
            .map { it.totalWifiLinks }
            .map { links ->  if(links > 0) "On" else "Off"}
            .toFlowable(BackpressureStrategy.LATEST)
    )

    /**
     * Same pattern as wifiStateText. Any count above zero shows "On", and zero shows "Off". LATEST
     * backpressure keeps only the newest connection info when the UI falls behind.
     */
    val cellularStateText: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
        MoJoSDK.getInstance().reactiveListener.onConnectionInfo()
            .map { it.totalCellularLinks }
            .map { links ->  if(links > 0) "On" else "Off"}
            .toFlowable(BackpressureStrategy.LATEST)
    )


    val ethernetStateText: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
        MoJoSDK.getInstance().reactiveListener.onConnectionInfo()
            .map { it.totalEthernetLinks }
            .map { links ->  if(links > 0) "On" else "Off"}
            .toFlowable(BackpressureStrategy.LATEST)
    )

    // -- Running time
    val runningTimeText: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
        _runningTime.map {
            // The SDK state is read when each time value arrives. If neither a record nor a live
            // session can be stopped, the text is forced to "00:00:00" whatever time was mapped.
            if(!MoJoSDK.getInstance().stateManager.canStopRecord()
                && !MoJoSDK.getInstance().stateManager.canStopLive()) "00:00:00" else it }
            .toFlowable(BackpressureStrategy.LATEST)

    )

    /**
     * LiveDataReactiveStreams subscribes only while the LiveData has active observers, so these
     * SDK streams are not followed by a UI that is not shown.
     */
    val runningTimeVisibility: LiveData<Int>
            = LiveDataReactiveStreams.fromPublisher(_canDisplayRunningTime
            .map { it.toViewVisibility }
            .toFlowable(BackpressureStrategy.LATEST)
    )

    /**
     * Must be called for onStart and onStop to run at all.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Each start re-reads inputs and the configuration and rebuilds the input, drawer and state
     * subscriptions. ON_STOP clears them, so they only run while the owner is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun onStart() {
        // The lazy subscriptions set up the later reloads, and the direct loads that follow fill
        // the subjects right away if inputs already exist.
        lazyLoadVideoInputs()
        lazyLoadAudioInputs()
        loadVideoInputs()
        loadAudioInputs()
        refreshVideoSettings()
        observeDrawerProperties()
        observeSDKStateProperties()
    }

    /**
     * Clearing, rather than disposing, leaves the CompositeDisposable usable, so the next ON_START
     * can add new subscriptions to it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onStop() {
        clearObservers()
    }

    // Reloads the video inputs on every video capture state change
    private fun lazyLoadVideoInputs() {
        // Every emission, whatever the state, triggers a full reload. loadVideoInputs skips
        // publishing while there is no current input.
        MoJoSDK.getInstance().stateManager
            .rxVideoCaptureState()
            .subscribe {
                loadVideoInputs()
            }
            .addTo(compositeDisposable)
    }

    // Loads the audio inputs once, when audio capture starts configuring
    private fun lazyLoadAudioInputs() {
        // Only the change from INACTIVE to CONFIGURING counts, and take(1) makes the first such
        // change per start the only one that reloads.
        val audioCaptureState = MoJoSDK.getInstance().stateManager.rxAudioCaptureState()

        // zipPrevious gives pairs read here as (state, previous). A change from INACTIVE to
        // CONFIGURING passes the filter, and any other pair is dropped.
        audioCaptureState.zipPrevious()
            .filter { (state, previous) ->
                // Audio capture was previously inactive
                previous == AudioCaptureState.INACTIVE
                        && state == AudioCaptureState.CONFIGURING
            }
            .take(1)
            .subscribe {
                loadAudioInputs()
            }
            .addTo(compositeDisposable)
    }

    /**
     * A null current input publishes nothing, so subscribers keep the last published input and
     * list.
     */
    private fun loadVideoInputs() {
        val captureManager = MoJoSDK.getInstance().captureManager
        val videoInput = captureManager.currentVideoInput

        if (videoInput != null) {
            _videoInput.onNext(videoInput)
            _videoInputs.onNext(getAvailableVideoInputs())
        }
    }

    /**
     * Same rule as loadVideoInputs: without a current audio input, nothing is published.
     */
    private fun loadAudioInputs() {
        val captureManager = MoJoSDK.getInstance().captureManager
        val audioInput = captureManager.currentAudioInput

        if (audioInput != null) {
            _audioInput.onNext(audioInput)
            _audioInputs.onNext(getAvailableAudioInputs())
        }
    }

    private fun getAvailableVideoInputs()
            = MoJoSDK.getInstance().captureManager.availableVideoInputs

    private fun getAvailableAudioInputs()
            = MoJoSDK.getInstance().captureManager.availableAudioInputs

    /**
     * Gives up when the name is empty or already matches the current input. Otherwise it switches
     * to the first input with that name in the last published list.
     */
    fun setVideoInput(name: String) {
        if(name.isEmpty()) return
        val captureManager = MoJoSDK.getInstance().captureManager
        if (name == captureManager.currentVideoInput.name) return

        // Matching is by name only, so if two inputs share a name, the first one in the list wins.
        val input = _videoInputs.value?.firstOrNull { it.name == name }
        val changeVideoInputCode = MoJoSDK.getInstance().captureManager.switchVideoInput(input?.id)

        // The subject and the stored "lastCamera" name change only when the switch returns
        // SUCCESS. A failed switch is logged and the shown input stays as it was.
        if (changeVideoInputCode == SDKResult.SUCCESS) {
            input?.let { _videoInput.onNext(input) }
            SharedPref.write("lastCamera", name)
        } else { Logger.e(this, "Unable to switch video input") }
    }

    private fun refreshVideoSettings() {
        val configuration = MoJoSDK.getInstance().configuration
        configuration?.let {
            _liveVideoResolution.onNext(configuration.selectedLiveProfile.videoResolution)
            _recordVideoResolution.onNext(configuration.selectedStoreProfile.videoResolution)
            _videoFramerate.onNext(configuration.videoFramerate)
        }
    }

    /**
     * Every flag here needs both of its combined streams to have emitted before it gets any value.
     */
    private fun observeSDKStateProperties() {
        val reactiveListener = MoJoSDK.getInstance().reactiveListener

        // Example: live RUNNING while the drawer shows its first item gives true. Moving to
        // another item gives false, and distinctUntilChanged drops repeated values.
        val isLive = reactiveListener.onLiveStateChange()
            .map { (it == LiveState.RUNNING) }

        val isLiveScreen = mainViewModel.drawerItemId
            .map { (it == DrawerIdData.getDrawerData()[0]) }

        Observables
            .combineLatest(isLive, isLiveScreen)
            .map { (it.first && it.second) }
            .distinctUntilChanged()
            .subscribe {
                if (it) { _canDisplayStreamBitrate.onNext(true)
                } else  { _canDisplayStreamBitrate.onNext(false) }
            }
            .addTo(compositeDisposable)

        // Same rule for recording, tied to the second drawer entry.
        val isRecord = reactiveListener.onRecordStateChange()
            .map { it == RecordState.RUNNING }

        val isRecordScreen = mainViewModel.drawerItemId
            .map { (it == DrawerIdData.getDrawerData()[1]) }

        Observables
            .combineLatest(isRecord, isRecordScreen)
            .map { (it.first && it.second) }
            .distinctUntilChanged()
            .bindTo(_canDisplayRecordInfo)
            .addTo(compositeDisposable)

        // Live
        reactiveListener.onLiveTimeUpdate()
            .map { DateUtils.format(Date(it.time * 1000), "HH:mm:ss") }
            .bindTo(_liveRunningTime)
            .addTo(compositeDisposable)

        // Record
        reactiveListener.onRecordTimeUpdate()
            .map { DateUtils.format(Date(it.time * 1000), "HH:mm:ss") }
            .bindTo(_recordRunningTime)
            .addTo(compositeDisposable)

    }

    /**
     * Also clears subscriptions in case ON_STOP was never delivered before the ViewModel is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        clearObservers()
    }

    private fun clearObservers() {
        compositeDisposable.clear()
    }

    fun setMainViewModel(mainViewModel: MainViewModel) {
        this.mainViewModel = mainViewModel
    }

    private fun observeDrawerProperties() {
        val reactiveListener = MoJoSDK.getInstance().reactiveListener

        // The links are shown only while the first drawer item is selected.
        mainViewModel.drawerItemId
            .map { it == DrawerIdData.getDrawerData()[0] }
            .distinctUntilChanged()
            .bindTo(_canDisplayLinks)
            .addTo(compositeDisposable)

        // Drawer items other than the first two are filtered out. While one of them is selected,
        // _videoResolution keeps the last resolution shown.
        val liveOrRecordScreen = mainViewModel.drawerItemId
            .filter { (it == DrawerIdData.getDrawerData()[0]) || (it == DrawerIdData.getDrawerData()[1]) }

        Observables
            .combineLatest(liveOrRecordScreen,
                _liveVideoResolution, _recordVideoResolution)
            .map { (item, liveResolution, recordResolution) ->
                when (item) {
                    DrawerIdData.getDrawerData()[0] -> liveResolution
                    DrawerIdData.getDrawerData()[1] -> recordResolution
                    else -> liveResolution
                }
            }
            .bindTo(_videoResolution)
            .addTo(compositeDisposable)

        // Same selection rule as the resolution: the first item shows live time and the second
        // shows record time. Because the time subjects have defaults, the combination emits on the
        // first matching drawer item.
        val liveOrRecordScreenTime = mainViewModel.drawerItemId
            .filter { (it == DrawerIdData.getDrawerData()[0]) || (it == DrawerIdData.getDrawerData()[1]) }

        Observables
            .combineLatest(liveOrRecordScreenTime,
                _liveRunningTime, _recordRunningTime)
            .map { (item, liveTime, recordTime) ->
                when (item) {
                    DrawerIdData.getDrawerData()[0] -> liveTime
                    DrawerIdData.getDrawerData()[1] -> recordTime
                    else -> liveTime
                }
            }
            .bindTo(_runningTime)
            .addTo(compositeDisposable)

        // These state streams are subscribed a second time here, separately from
        // observeSDKStateProperties.
        val liveStateChange = reactiveListener.onLiveStateChange()
        val recordChange = reactiveListener.onRecordStateChange()

        // Example: the first item with live RUNNING gives true, and the second item with record
        // RUNNING also gives true. The first item while only a record runs gives false.
        Observables
            .combineLatest(mainViewModel.drawerItemId, liveStateChange, recordChange)
            .map { (item, liveState, recordChange) ->
                (item == DrawerIdData.getDrawerData()[0] && liveState == LiveState.RUNNING)
                        || (item == DrawerIdData.getDrawerData()[1] && recordChange == RecordState.RUNNING)
            }
            .distinctUntilChanged()
            .bindTo(_canDisplayRunningTime)
            .addTo(compositeDisposable)

    }

    // MARK: - PROPERTIES FOR Hud Fragment
    // MARK: - Hud IO properties
    // -- Connection
    fun connect() {
        // connect, disconnect and the live and record actions below all follow one pattern: call
        // the SDK and log any result other than SUCCESS.
        Logger.d(this, "connect()")

        val connect = MoJoSDK.getInstance().connect()

        if (connect != SDKResult.SUCCESS) {
            Logger.e(this, "Connection error")
        }
    }

    fun disconnect() {
        Logger.d(this, "disconnect()")

        val disconnect = MoJoSDK.getInstance().disconnect()
        if (disconnect != SDKResult.SUCCESS) {
            Logger.e(this, "Disconnection error")
        }
    }

    // -- Live
    val liveState: Observable<LiveState>
            = MoJoSDK.getInstance().reactiveListener.onLiveStateChange()

    /**
     * Exposed as the SDK observable as it is, with no lifecycle handling, so subscribers own their
     * disposal.
     */
    val recordState: Observable<RecordState>
            = MoJoSDK.getInstance().reactiveListener.onRecordStateChange()

    // MARK: - Hud view properties
    // -- Buttons + progress bar
    var visibilityButtonStartLive: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Initial visibility flags for the HUD buttons. Only their defaults are set here.
     */
    var visibilityConnectingCircle: MutableLiveData<Boolean> = MutableLiveData(false)

    var visibilityButtonStop: MutableLiveData<Boolean> = MutableLiveData(false)
    var visibilityConfirmStopText: MutableLiveData<Boolean> = MutableLiveData(false)

    var visibilityStartRecord: MutableLiveData<Boolean> = MutableLiveData(false)
    var visibilityStopRecord: MutableLiveData<Boolean> = MutableLiveData(false)
    var visibilityRecycleNavigation: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * PublishSubjects deliver only to observers subscribed at the moment of the click, so clicks
     * before anyone subscribes are lost.
     */
    val startLiveClicks: PublishSubject<Empty> = PublishSubject.create()
    val stopLiveClicks: PublishSubject<Empty> = PublishSubject.create()
    val stopConnectClick: PublishSubject<Empty> = PublishSubject.create()

    val startRecordClicks: PublishSubject<Empty> = PublishSubject.create()
    val stopRecordClicks: PublishSubject<Empty> = PublishSubject.create()
    val spinnerVideoClick: PublishSubject<Empty> = PublishSubject.create()

    val startRecordInFragClicks: PublishSubject<Empty> = PublishSubject.create()
    val stopRecordInFragClicks: PublishSubject<Empty> = PublishSubject.create()
    val pauseRecordClicks: PublishSubject<Empty> = PublishSubject.create()
    val playRecordClicks: PublishSubject<Empty> = PublishSubject.create()

    // Record Fragment
    val snapshotClicks: PublishSubject<Empty> = PublishSubject.create()
    /**
     * Snapshot visibility defaults to true, and the record buttons default to false.
     */
    var visibilityButtonStartRecord: MutableLiveData<Boolean> = MutableLiveData(false)
    var visibilityButtonStopRecord: MutableLiveData<Boolean> = MutableLiveData(false)
    var visibilityButtonPlayRecord: MutableLiveData<Boolean> = MutableLiveData(false)
    var visibilityButtonPauseRecord: MutableLiveData<Boolean> = MutableLiveData(false)
    var visibilityButtonSnapshot: MutableLiveData<Boolean> = MutableLiveData(true)

    // MARK: - Live
    fun startLive() {
        Logger.d(this, "startLive()")

        val startLiveCode = MoJoSDK.getInstance().startLive()
        if (startLiveCode != SDKResult.SUCCESS) {
            Logger.e(this, "Start live error")
        }
    }

    fun stopLive() {
        Logger.d(this, "stopLive()")

        val stopLive = MoJoSDK.getInstance().stopLive()
        if (stopLive != SDKResult.SUCCESS) {
            Logger.e(this, "Stop live error")
        }
    }

    // MARK: - Record
    fun startRecord(mode : RecordMode) {
        Logger.d(this, "startRecord(RecordMode)")

        // The mode is switched only when it differs from the current one. Recording starts even if
        // the switch fails, and it then uses whichever mode the state manager reports.
        val selectedRecordMode = MoJoSDK.getInstance().stateManager.getRecordMode()
        if (mode != selectedRecordMode) {
            val switchRecording = MoJoSDK.getInstance()
                .captureManager.switchRecordMode(mode)
            if (switchRecording != SDKResult.SUCCESS) {
                Logger.e(this, "Switch record mode error")
            }
        }

        startRecord()
    }

    private fun startRecord() {
        Logger.d(this, "startRecord()")

        // The mode is read again after any switch, so the file name matches the mode actually in
        // use. It is kept in filenameRecord for other callers.
        val modeRecord = MoJoSDK.getInstance().stateManager.getRecordMode()
        filenameRecord = StringUtils.getRecordFileName(modeRecord)

        val startRecordCode = MoJoSDK.getInstance().startRecord(filenameRecord)
        if (startRecordCode != SDKResult.SUCCESS) {
            Logger.e(this, "Start record error")
        }

    }

    fun stopRecord() {
        Logger.d(this, "stopRecord()")

        val startRecordCode = MoJoSDK.getInstance().stopRecord()
        if (startRecordCode != SDKResult.SUCCESS) {
            Logger.e(this, "Stop record error")
        }
    }

    fun pauseRecord() {
        Logger.d(this, "pauseRecord()")

        val pauseRecordCode = MoJoSDK.getInstance().pauseRecord()
        if (pauseRecordCode != SDKResult.SUCCESS) {
            Logger.e(this, "Pause record error")
        }
    }

    fun resumeRecord() {
        Logger.d(this, "resumeRecord()")

        val resumeRecordCode = MoJoSDK.getInstance().resumeRecord()
        if (resumeRecordCode != SDKResult.SUCCESS) {
            Logger.e(this, "Resume record error")
        }
    }

    fun takeSnapshot() {
        Logger.d(this, "takeSnapshot()")
        // Uses the default locale and the pattern yyyy-MM-dd_HH-mm-ss, so the snapshot name has no
        // spaces or colons and changes every second. Two snapshots taken in the same second get
        // the same name.
        val currentDateAndTime =  SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())

        val snapshotName = "snapshot_${currentDateAndTime}"

        val snapshotCode = MoJoSDK.getInstance().captureManager.takeSnapshot(snapshotName, 100)
        if (snapshotCode != SDKResult.SUCCESS) {
            Logger.e(this, "Take snapshot error")
        }
    }
}
