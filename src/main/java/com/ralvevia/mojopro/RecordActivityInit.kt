/*
 * Sets up the main recording screen for a MainActivity subclass; every `this as MainActivity` cast
 * needs that. onCreate binds the layout, reads the saved mode and orientation, builds the pager
 * and the drawer, adds the HUD, starts pinch zoom and the audio listener, then subscribes to the
 * SDK's state streams. A page change starts the camera preview on pages 0 and 1 and stops it on
 * the others. The camera-settings overlay is added only once capture first turns active. All SDK
 * subscriptions share compositeDisposable, which onDestroy clears before unregistering the same
 * audio listener that onCreate registered.
 */
package com.ralvevia.mojopro

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.ralvevia.mojopro.camerasettings.CameraSettingsFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionDialogFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionsFragment
import com.ralvevia.mojopro.databinding.MainActivityBinding
import com.ralvevia.mojopro.drawer.Callback
import com.ralvevia.mojopro.drawer.DrawerAdapter
import com.ralvevia.mojopro.hud.HUDFragment
import com.ralvevia.mojopro.preview.PreviewViewModel
import com.ralvevia.mojopro.utils.BannerUtils
import com.ralvevia.mojopro.utils.BluetoothStateMonitor
import com.ralvevia.mojopro.utils.HeadsetBroadcast
import com.ralvevia.mojopro.utils.MyBoundService
import com.ralvevia.mojopro.utils.OnDialogClosed
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojopro.views.pager.MainViewPagerAdapter
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.enums.ConfigState
import com.ralvevia.mojosdk.enums.ConnectionState
import com.ralvevia.mojosdk.enums.ForwardState
import com.ralvevia.mojosdk.enums.VideoCaptureState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Start of the main screen (MainActivity's base): binds activity_main, builds the pager and the
 * drawer, adds the HUD and camera-settings overlays, runs the audio meters and the monitors, and
 * answers the dialogs (OnDialogClosed).
 */
abstract class RecordActivityInit : AppCompatActivity(), OnDialogClosed {

    lateinit var binding: MainActivityBinding
    /**
     * Scoped to the activity, so the binding, the pager adapter and the drawer adapter all get
     * this same MainViewModel instance.
     */
    val viewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    val previewViewModel by lazy { ViewModelProvider(this).get(PreviewViewModel::class.java) }
    lateinit var pagerAdapter: MainViewPagerAdapter
    lateinit var adapter: DrawerAdapter
    val viewPageLand get() = binding.viewPager
    var itemPosition = 0
    var isRatio16_9 = false
    var isTablet = false
    val hudFragment = HUDFragment.newInstance()
    val cameraSettingsFragment = CameraSettingsFragment.newInstance()
    lateinit var audioManger: AudioManager
    /**
     * Volume bounds of the voice-call stream, read once in onCreate.
     */
    var maxVolume = 0
    var minVolume = 0
    lateinit var headset: HeadsetBroadcast
    lateinit var bluetoothHeadPhone: BluetoothStateMonitor
    val controllerSeekBarLand get() = binding.seekSonorControllerLand
    val verticalSeekBarLeft get() = binding.seekSonorLandLeft
    val verticalSeekBarRight get() = binding.seekSonorLandRight
    val verticalPeekSeekBarLeft get() = binding.seekSonorPeekLandLeft
    val verticalPeenSeekBarRight get() = binding.seekSonorPeekLandRight
    val upPointer: View get() = binding.upPointer
    val downPointer: View get() = binding.downPointer
    val nameMode = MutableLiveData<Boolean>()
    /**
     * Rotation angle for the pager layout: 270 when the saved orientation is "Portrait", else 0.
     */
    val myOrientation = MutableLiveData<Int>()
    /**
     * Starts false and is set true when a Manager server connects; nothing in this class sets it
     * back to false.
     */
    val isManagerConnexion = MutableLiveData(false)
    lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * Current zoom, multiplied by each pinch step and clamped there; setZoomScaleFactor overwrites
     * it without clamping.
     */
    private var scaleFactor = 1f
    /**
     * Lazy, so the cast runs only on first use in onCreate; onDestroy must unregister this very
     * instance.
     */
    private val seekBarDataLandListener by lazy { SeekBarDataLandListener(this as MainActivity) }
    /**
     * Protected so subclasses can add their own subscriptions; all of them end when onDestroy
     * clears it.
     */
    protected val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = this as MainActivity
        // Must run before anything reads binding; the pager, drawer and seek-bar getters all go
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // A lifecycle owner is needed for LiveData expressions in the layout to update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Counts as a tablet when the smallest width is 600 dp or more.
        isTablet = resources.configuration.smallestScreenWidthDp >= 600
        // Compares the ratio with integer cross-multiplication. For 2400x1080: 2400*9=21600 >=
        // 1080*16=17280, so true. For 1920x1080 both sides are 17280, so still true. For
        // 1600x1200: 14400 < 19200, so false.
        resources.displayMetrics.run { isRatio16_9 = maxOf(widthPixels, heightPixels) * 9 >= minOf(widthPixels, heightPixels) * 16 }
        nameMode.value = SharedPref.read("settingMode", false)
        // Set before the observer is attached, so the observer applies this first angle as soon as
        // it becomes active.
        myOrientation.value = if (SharedPref.read("orientation", "Landscape") == "Portrait") 270 else 0
        myOrientation.observe(this) { binding.rotateLayoutPager.angle = it }
        audioManger = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManger.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        minVolume = audioManger.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL)
        // Both monitors run only between onStart and onStop.
        headset = HeadsetBroadcast(applicationContext)
        bluetoothHeadPhone = BluetoothStateMonitor(applicationContext)

        pagerAdapter = MainViewPagerAdapter(viewModel, supportFragmentManager)
        viewPageLand.adapter = pagerAdapter
        // Every page stays alive: pages are fetched by index (instantiateItem) and watch the connexion
        viewPageLand.offscreenPageLimit = 6
        // The drawer alone changes pages: touches the pager doesn't use reach the preview under it
        viewPageLand.disableScroll(true)
        viewPageLand.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Saves the page index so it can be restored later.
                SharedPref.write("lastPagePosition", position)
                // Relies on drawerItems having one entry per page index; a shorter list throws
                // here.
                viewModel.selectDrawerItemId(viewModel.drawerItems[position])
                // The HUD is told that page 1 is the Record page.
                hudFragment.viewModel.isRecordFrag.value = position == 1
                // Live and Record show the camera, the other pages neither the camera nor its overlay
                if (position < 2) Handler(Looper.getMainLooper()).post(StartPreviewRunnable(main))
                else if (viewModel.isPreviewActive.value == true) {
                    // The flag check means only the first move to a non-camera page stops the
                    // preview. Clearing the flag also hides the camera-settings container through
                    // the observer below.
                    previewViewModel.stopPreview()
                    viewModel.isPreviewActive.value = false
                }
            }
        })
        adapter = DrawerAdapter(this, viewModel)
        adapter.callback = object : Callback {
            override fun onItemClicked(view: View?) {
                // The tapped row is only scrolled here. A null view throws at `!!`.
                binding.drawerRecyclerView.smoothScrollToPosition(binding.drawerRecyclerView.getChildLayoutPosition(view!!))
            }
        }
        binding.drawerRecyclerView.layoutManager =
            SliderLayoutManagerLandscape(this).apply { callback = SetRightNavItemSelectedListener(main) }
        binding.drawerRecyclerView.adapter = adapter
        // Half the drawer less half a row above and below: every row can be scrolled to the centre, where it is selected
        binding.drawerRecyclerView.addOnLayoutChangeListener { drawer, _, top, _, bottom, _, _, _, _ ->
            val padding = (bottom - top - ScreenUtils.dpToPx(this, 56f)) / 2
            // Setting the padding triggers another layout, so the equality check keeps this
            // listener from looping.
            if (drawer.paddingTop != padding) drawer.setPadding(0, padding, 0, padding)
        }
        // INVISIBLE rather than GONE, so the container keeps its place in the layout while hidden.
        viewModel.isPreviewActive.observe(this) { binding.cameraSettingsContainer.visibility = if (it) View.VISIBLE else View.INVISIBLE }

        supportFragmentManager.beginTransaction().replace(R.id.hudContainer, hudFragment).commit()

        // Two-finger zoom, starting from the zoom last set by the seek bar or the camera switch
        scaleGestureDetector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val settings = cameraSettingsFragment.viewModel
                // For example, a factor of 2 times a pinch step of 1.5 gives 3, kept within the
                // camera's min..max zoom.
                scaleFactor = (scaleFactor * detector.scaleFactor)
                    .coerceIn(settings.getMinZoom().toFloat(), settings.getMaxZoom().toFloat())
                // The progress value is truncated, so a zoom of 2.6 moves the bar to 2 while
                // zoomValue gets 2.6.
                settings.zoomProgress.onNext(scaleFactor.toInt())
                settings.zoomValue.onNext(scaleFactor)
                return true
            }
        })

        // Both run after the binding and the HUD transaction exist, because they work on the
        // MainActivity's views.
        main.initHUD()
        main.initSeekBarDataLand()
        // Meter data reaches the seek bars through this listener until onDestroy unregisters it.
        MoJoSDK.getInstance().registerAudioListener(seekBarDataLandListener)
        observeSDK()
        // Once the preview view is attached, i.e. registered with the SDK
        binding.videoPreview.post(StartPreviewRunnable(main))
    }

    /**
     * Subscribes to the SDK for this activity's life; each subscription is added to
     * compositeDisposable.
     */
    private fun observeSDK() {
        val sdk = MoJoSDK.getInstance()
        // The camera settings read the camera's ranges, known once the preview runs
        sdk.stateManager.rxVideoCaptureState().filter { it == VideoCaptureState.ACTIVE }.firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // firstElement means the overlay is added once per activity instance; replace
                // keeps a single fragment in the container.
                supportFragmentManager.beginTransaction().replace(R.id.cameraSettingsContainer, cameraSettingsFragment).commit()
            }, ObserveErrorConsumer).addTo(compositeDisposable)
        // There is no observeOn here, so the connect step is posted to the main looper rather than
        // run on the emitting thread.
        sdk.stateManager.rxConfigState().filter { it == ConfigState.DONE }.firstElement()
            .subscribe({
                // The safe call means a missing selected profile never triggers auto-connect.
                if (sdk.configuration.selectedServerProfile?.autoConnectEnabled == true) {
                    Handler(Looper.getMainLooper()).post(ConnectRunnable)
                }
            }, ObserveErrorConsumer).addTo(compositeDisposable)
        // A Manager server brings the mission list (the missions page follows a selection)
        sdk.stateManager.rxConnectionState()
            .filter { it == ConnectionState.CONNECTED && sdk.configuration.selectedServerProfile.serverType == ServerProfile.ServerType.Manager }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread (observeOn above), as setting a LiveData value requires.
                isManagerConnexion.value = true
                // This stream fires on every Manager connection, so the tag check stops a second
                // mission dialog from being added on reconnect.
                if (supportFragmentManager.findFragmentByTag("MissionDialogFragment") == null) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.missionDialog, MissionDialogFragment.newInstance(), "MissionDialogFragment").commit()
                }
            }, ObserveErrorConsumer).addTo(compositeDisposable)
        // The forward's progress notification, for as long as a forward runs
        sdk.stateManager.rxForwardState().distinctUntilChanged().filter { it == ForwardState.ACTIVE }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ContextCompat.startForegroundService(this, Intent(this, MyBoundService::class.java)) }, ObserveErrorConsumer).addTo(compositeDisposable)
        // The status bar's battery: the level's icon and, beside it, the percentage
        sdk.infoService.batteryLevelLiveData.observe(this) { viewModel.battryLevel.value = it }
        // A level of 73 is shown as "73%" on both the portrait and the landscape label.
        sdk.infoService.batteryLevelPercentageLiveData.observe(this) { "$it%".let { level -> binding.levelBattery.text = level; binding.levelBatteryLand.text = level } }
        viewModel.onSDKMessage.filter { BannerUtils.shouldDisplaySDKMessage(it.content) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The outcome is decided by the text alone. A message containing "success" goes to
                // a 3000 ms snackbar; any other goes to the red banner, which takes only the
                // message.
                val success = it.content.contains("success")
                displayBanner(it.content, isRed = !success, isCross = true, isSuccess = success, actionName = "", duration = 3000, isForLive = false)
            }, ObserveErrorConsumer).addTo(compositeDisposable)
    }

    /**
     * Starts the headset and Bluetooth monitors; onStop stops them again.
     */
    override fun onStart() {
        super.onStart()
        headset.start()
        bluetoothHeadPhone.start()
    }

    /**
     * onRestart follows only an onStop, never the first creation; onCreate posts its own preview
     * start for that case.
     */
    override fun onRestart() {
        super.onRestart()
        // Back from a screen that stopped the preview, or from the background: the camera pages show it again
        if (viewPageLand.currentItem < 2) binding.videoPreview.post(StartPreviewRunnable(this as MainActivity))
    }

    override fun onStop() {
        super.onStop()
        headset.stop()
        bluetoothHeadPhone.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear ends every SDK subscription but leaves the container usable.
        compositeDisposable.clear()
        MoJoSDK.getInstance().unregisterAudioListener(seekBarDataLandListener)
        // The SDK is stopped only when the activity is really finishing, not when it is recreated,
        // for example after a rotation.
        if (isFinishing) Handler(Looper.getMainLooper()).post(StopSdkRunnable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 88: a mission chosen on DetailMissionActivity
        if (requestCode == 88 && resultCode == RESULT_OK) {
            // The mission update is posted so it runs after this callback has returned.
            Handler(Looper.getMainLooper()).post(ActivityResultRunnable(this as MainActivity))
        }
    }

    override fun onDialogClosed(isclosed: Boolean) {
        // Hides the system UI again after any dialog closes, whatever isclosed says.
        ScreenUtils.hideSystemUI(this)
    }

    override fun onMissionFragmentDeleted(isDeleted: Boolean) {
        // postValue applies false on a later main-loop pass and may be called from any thread.
        viewModel.missionState.postValue(false)
    }

    override fun onMissionSelected(isSelected: Boolean, mission: MissionItemViewModel) {
        // Posted, so the selection is handled after the dialog's own callback has returned.
        Handler(Looper.getMainLooper()).post(MissionSelectedRunnable(this as MainActivity, isSelected, mission))
    }

    fun updateSelectedFragmentMission(missionId: String) {
        (pagerAdapter.instantiateItem(viewPageLand, 3) as? MissionsFragment)?.missionAdapter?.apply {
            this.missionId = missionId
            updateSelectedMission()
            notifyDataSetChanged()
        }
    }

    /**
     * A red banner for errors, a snackbar otherwise.
     */
    fun displayBanner(
        message: String, isRed: Boolean, isCross: Boolean, isSuccess: Boolean,
        actionName: String, duration: Int, isForLive: Boolean
    ) {
        // The snackbar receives duration in milliseconds; the red banner takes only the message.
        if (isRed) BannerUtils.showBanner(this, message) else BannerUtils.showGenericSnackbar(binding.root, message, duration)
    }

    fun setGainValue(progress: Int) {
        // SeekBar clamps the progress to its 0..max range.
        controllerSeekBarLand.progress = progress
    }

    /**
     * Keeps the gain label beside the controller's thumb (progress 0..max, bottom to top).
     */
    fun setScaleWhenProgress(progress: Int) {
        val bar = controllerSeekBarLand
        // With a bar height of 400 and max of 1000: progress 1000 gives -200 (top), 500 gives 0
        // (centre), and 0 gives +200 (bottom). Needs max above zero.
        binding.actualDegree.translationY = bar.height * (0.5f - progress.toFloat() / bar.max)
    }

    /**
     * Gain in dB applied to the captured audio.
     */
    fun setAudioGain(gain: Float) {
        // Passes the gain straight to the SDK's capture manager.
        MoJoSDK.getInstance().captureManager.setGainAudio(gain)
    }

    fun setZoomScaleFactor(zoom: Float) {
        scaleFactor = zoom
    }

    /**
     * The internal microphone's gain is always adjustable; a headset's only when the "audioGain"
     * setting is on, else its gain is reset to neutral (500) under key.
     */
    fun getAudioGainControlSetting(seekBar: SeekBar, key: String, isHeadset: Boolean) {
        // true for the internal microphone; for a headset it follows the "audioGain" preference,
        // default false.
        val enabled = !isHeadset || SharedPref.read("audioGain", false)
        seekBar.isEnabled = enabled
        // Orange thumb when the bar is adjustable, grey when locked.
        seekBar.thumb?.setColorFilter(getColor(if (enabled) R.color.orange else R.color.greyAboutText), PorterDuff.Mode.SRC_IN)
        if (!enabled) {
            seekBar.progress = 500
            // Also written to preferences, so the reset value is the one read back under key.
            SharedPref.write(key, 500)
        }
    }
}
