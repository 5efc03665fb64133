/*
 * Holds the settings screen state for the SDK's live and store profiles and writes user choices
 * back through MoJoSDK. BehaviorSubjects seeded from the two profile view models hold the current
 * values. bindProperties links several of these subjects to those view models. It also recomputes
 * the allowed bitrate range whenever the video resolution changes, clamps the chosen bitrate and
 * writes it to the live profile. The update methods each fetch the "default" profile, change an
 * attribute and push the profile back with updateLiveProfile or updateStoreProfile, logging the
 * SDKResult. The get methods turn SDK capability lists into spinner options, and onCleared
 * disposes the subscriptions gathered in one CompositeDisposable.
 */
package com.ralvevia.mojopro.settings

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojopro.settings.profiles.LiveProfileViewModel
import com.ralvevia.mojopro.settings.profiles.StoreProfileViewModel
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.LiveProfile
import com.ralvevia.mojosdk.configuration.StoreProfile
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.utils.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Takes the two profile view models as constructor arguments. Their current values seed the
 * subjects below, so they must hold their values before construction.
 */
class SettingsViewModel(
    application: Application,
    private val liveProfileViewModel: LiveProfileViewModel,
    private val storeProfileViewModel: StoreProfileViewModel
) : AndroidViewModel(application) {
    /**
     * settingType picks the profile: "AudioRecord" writes the store profile and "AudioLive" the
     * live profile. Any other value changes nothing. Both default profiles are fetched either way,
     * and only the matching one is sent back.
     */
    fun updateAudioQualityLevel(result: String, settingType: String) {
        val liveProfile: LiveProfile = MoJoSDK.getInstance().configuration.getLiveProfile("default")
        val storeProfile: StoreProfile = MoJoSDK.getInstance().configuration.getStoreProfile("default")

                 when (settingType) {
                     "AudioRecord" -> {
                         storeProfile.audioQualityLevel = result
                         if (
                             MoJoSDK.getInstance()
                                 .updateStoreProfile(storeProfile.id, storeProfile) == SDKResult.SUCCESS
                         ) {
                             Log.d("Update record profile ", "Sucess")
                         } else {
                             Log.d("Update record profile ", "Failed")
                         }
                     }
                     "AudioLive" -> {
                        liveProfile.audioQualityLevel = result
                           if (
                                 MoJoSDK.getInstance()
                                     .updateLiveProfile(liveProfile.id, liveProfile) == SDKResult.SUCCESS
                             ) {
                                 Log.d("Update Live  profile ", "Sucess")
                             } else {
                                 Log.d("Update Live  profile ", "Failed")
                             }
                     }
                 }
    }


    /**
     * Values above 5000 are rounded down to a whole thousand before being stored as the live
     * profile delay. For example, 6789 becomes 6789/1000f = 6.789, truncated to 6, times 1000 =
     * 6000. A value of 5000 or less is kept as given.
     */
    fun updateLatency(result: Int) {
        val liveProfile: LiveProfile = MoJoSDK.getInstance().configuration.getLiveProfile("default")
        var latency = result
        if( result > 5000) {
            latency = (result / 1000f).toInt() * 1000
        }
        liveProfile.delay = latency
        if (
            MoJoSDK.getInstance()
                .updateLiveProfile(liveProfile.id, liveProfile) == SDKResult.SUCCESS
        ) {
            Log.d("Update Live & record profile ", "Sucess")
        } else {
            Log.d("Update Live & record profile ", "Failed")
        }
    }

    /**
     * Writes the bitrate to the default live profile with no range check of its own. The zip
     * subscription in bindProperties calls it after clamping.
     */
    fun updateBitrate(result: Int){
        val liveProfile: LiveProfile = MoJoSDK.getInstance().configuration.getLiveProfile("default")
        liveProfile.videoBitrateControl = result
        if (
            MoJoSDK.getInstance()
                .updateLiveProfile(liveProfile.id, liveProfile) == SDKResult.SUCCESS
        ) {
            Log.d("Update Live & record profile ", "Sucess")
        } else {
            Log.d("Update Live & record profile ", "Failed")
        }
    }

    /**
     * videoResolution is updated before the SDK call, so its subscribers, including the bitrate
     * range recompute, see the new value even when updateLiveProfile fails. A failure is only
     * logged.
     */
    fun updateLiveVideoResolution(result: String){
        val liveProfile: LiveProfile = MoJoSDK.getInstance().configuration.getLiveProfile("default")
        videoResolution.onNext(result)
        liveProfile.videoResolution = result
        if (
            MoJoSDK.getInstance()
                .updateLiveProfile(liveProfile.id, liveProfile) != SDKResult.SUCCESS
        ) {
           Logger.e(this,"Error choice resolution")
        }

    }

    /**
     * Changes only the given in-memory profile and the subject. The caller must still send the
     * profile to the SDK.
     */
    private fun liveProfileAttributeResolution(resolution: String, liveProfile: LiveProfile) {
        liveProfile.videoResolution = resolution
        videoResolution.onNext(resolution)
    }

    /**
     * Applies one choice to both default profiles and then sends both back, even when settingType
     * matches neither branch. "Sucess" is logged only if both updates return SUCCESS.
     */
    fun updateSettings(result: String, settingType: String) {
        val liveProfile: LiveProfile = MoJoSDK.getInstance().configuration.getLiveProfile("default")
        val storeProfile: StoreProfile =
            MoJoSDK.getInstance().configuration.getStoreProfile("default")

            when (settingType) {
                "audioMode" -> {
                    liveProfile.audioChannel = result
                    storeProfile.audioChannel = result
                }
                "videoResolution" -> {
                    // With dynamic resolution on, the four fixed sizes map to AUTO_..._MAX names
                    // for the live profile. For example, "1280x720" becomes "AUTO_16_9_720pMAX",
                    // and any other value passes through unchanged. The store profile below gets
                    // the raw value in both modes.
                    if (isDynamicResolution.value == true) {
                        when (result) {
                            "640x360" -> {
                                val dynResolution = "AUTO_16_9_360pMAX"
                                liveProfileAttributeResolution(
                                    dynResolution,
                                    liveProfile
                                )
                            }
                            "640x480" -> {
                                val dynResolution = "AUTO_4_3_480pMAX"
                                liveProfileAttributeResolution(
                                    dynResolution,
                                    liveProfile
                                )
                            }
                            "1280x720" -> {
                                val dynResolution = "AUTO_16_9_720pMAX"
                                liveProfileAttributeResolution(
                                    dynResolution,
                                    liveProfile
                                )
                            }
                            "1920x1080" -> {
                                val dynResolution = "AUTO_16_9_1080pMAX"
                                liveProfileAttributeResolution(
                                    dynResolution,
                                    liveProfile
                                )
                            }
                            else -> {
                                liveProfileAttributeResolution(result, liveProfile)
                            }
                        }
                    } else {
                        liveProfile.videoResolution = result
                        videoResolution.onNext(result)
                    }

                    storeProfile.videoResolution = result
                }
            }
            val success: SDKResult =
                MoJoSDK.getInstance().updateLiveProfile(liveProfile.id, liveProfile)
            val success2: SDKResult =
                MoJoSDK.getInstance().updateStoreProfile(storeProfile.id, storeProfile)

            if (success == SDKResult.SUCCESS && success2 == SDKResult.SUCCESS) {
                Log.d("Update Live & record profile ", "Sucess")

            } else {
                Log.d("Update Live & record profile ", "Failed")
            }

        // After an audio mode change the preview is stopped, then restarted on the main looper
        // 1000 ms later. switchAudioInput re-selects the current input straight away, so it runs
        // before the preview restarts.
        if (settingType == "audioMode") {
            MoJoSDK.getInstance().captureManager.stopPreview()
            Handler(Looper.getMainLooper()).postDelayed({
                MoJoSDK.getInstance().captureManager.startPreview()

            }, 1000)

            MoJoSDK.getInstance().captureManager.switchAudioInput(
                MoJoSDK.getInstance().captureManager.currentAudioInput.id
            )


        }
    }


    /**
     * videoFramerate holds the framerate without its comma suffix, so ",0" is appended back before
     * saving. For example, "30" is saved as "30,0".
     */
    fun saveVideoFramerate(): SDKResult {
        return MoJoSDK.getInstance().setVideoFramerate( videoFramerate.value + ",0")
    }



    /**
     * The upper delay bound comes from index 1 of the SDK's live profile delay range. The lower
     * bound below is a fixed 1200 rather than that range's index 0.
     */
    val maxDelay: Int
        get() {
            return MoJoSDK.getInstance().capabilities.liveProfileDelayRange[1]
        }

    val minDelay: Int
        get() {
            return 1200
        }


    /**
     * Alias of the live profile view model; videoResolution's seed below reads through it.
     */
    val liveProfile = liveProfileViewModel
    /**
     * Each subject takes the current value of its source field at construction. Later changes
     * arrive through the bindTo links made in bindProperties or through direct onNext calls.
     */
    val delay: BehaviorSubject<Int> = BehaviorSubject.createDefault(liveProfileViewModel.delay.value)
    val bondingMode: BehaviorSubject<String> =
        BehaviorSubject.createDefault(liveProfileViewModel.bondingMode.value)
    val videoBitrateControl: BehaviorSubject<Int> =
        BehaviorSubject.createDefault(liveProfileViewModel.videoBitrateControl.value)
    /**
     * Min and max bitrate start at 0 and are replaced by the videoResolution subscription in
     * bindProperties.
     */
    val minVideoBitrateControl: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val maxVideoBitrateControl: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val videoResolution: BehaviorSubject<String> =
        BehaviorSubject.createDefault(liveProfile.videoResolution.value)
    /**
     * Keeps only the part of the configured framerate before its first comma; saveVideoFramerate
     * adds ",0" back.
     */
    val videoFramerate: BehaviorSubject<String> = BehaviorSubject.createDefault(
        MoJoSDK.getInstance().configuration.videoFramerate.substringBefore(",")
    )
    val audioChannel: BehaviorSubject<String> =
        BehaviorSubject.createDefault(liveProfileViewModel.audioChannel.value)
    /**
     * Orientation is read from the SharedPref key "orientation", defaulting to "Landscape".
     */
    val orientation: BehaviorSubject<String> =
        BehaviorSubject.createDefault(SharedPref.read("orientation", "Landscape"))
    val videoQualityLevel: BehaviorSubject<String> =
        BehaviorSubject.createDefault(storeProfileViewModel.videoQualityLevel.value)
    val videoBitrateMode: BehaviorSubject<String> =
        BehaviorSubject.createDefault(liveProfileViewModel.videoBitrateMode.value)
    val audioQualityLevel: BehaviorSubject<String> =
        BehaviorSubject.createDefault(liveProfileViewModel.audioQualityLevel.value)
    val audioQualityLevelRecord: BehaviorSubject<String> =
        BehaviorSubject.createDefault(storeProfileViewModel.audioQualityLevel.value)
    /**
     * Collects every subscription made in bindProperties so onCleared can end them together.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    var initialAdvancedModeValue = MutableLiveData(false)
    var isAdvancedMode = MutableLiveData(false)
    var isAudioGainConfigurable = MutableLiveData(false)
    /**
     * Computed once at construction from the framerate and the live resolution. It must stay below
     * videoFramerate's declaration, since property initializers run in textual order.
     * updateSettings reads it to choose AUTO resolution names.
     */
    var isDynamicResolution = MutableLiveData(MoJoSDK.getInstance().liveProfileCapabilities.isDynamic(
        videoFramerate.value,
        liveProfileViewModel.videoResolution.value
    ))
    val autoConnectEnabled = BehaviorSubject.createDefault(false)
    /**
     * Snapshot of delay at construction; nothing in this class assigns it afterwards.
     */
    var myLatencyText = MutableLiveData(delay.value)
    /**
     * Shows the clamped bitrate; the zip subscription in bindProperties overwrites it on each new
     * range.
     */
    var myBitRate = MutableLiveData(videoBitrateControl.value)
    var isRecordAutoSave = MutableLiveData(false)
    var isRecordAutoForward = MutableLiveData(false)

    /**
     * Click streams that carry no data. PublishSubjects don't replay, so only subscribers present
     * at emission see a click.
     */
    val showspinnerClicks = PublishSubject.create<Empty>()
    val showspinnerVideoFrameRateClicks = PublishSubject.create<Empty>()
    val showSpinnerAudioChannelClicks = PublishSubject.create<Empty>()
    val showSpinnerOrientationClicks = PublishSubject.create<Empty>()
    val showSpinnerDebitAudioClicks = PublishSubject.create<Empty>()
    val showSpinnerDebitAudioRecordClicks = PublishSubject.create<Empty>()

    /**
     * Sits after all property initializers because bindProperties subscribes to those subjects.
     * Placed earlier, it would run before they are assigned.
     */
    init {
        bindProperties()
    }


    /**
     * Takes the store resolutions for the configured framerate and drops each entry that contains
     * all three of "_", "MAX" and "AUTO". An entry missing any one of them is kept.
     */
    fun getVideoResolutionsFinal(): List<String> {
        val framerate = MoJoSDK.getInstance().configuration.videoFramerate
        val filteredVideoResolutions: MutableList<String> = ArrayList()

        val storeVideoResolutions =
            MoJoSDK.getInstance().videoInputCapabilities.getStoreVideoAvailableVideoResolutions(framerate)

        storeVideoResolutions.forEach { resolution: String ->
            if ((resolution.contains("_")) && resolution.contains("MAX") && resolution.contains("AUTO")) {
                // dynamic AUTO_..._MAX resolutions are left out
            } else {
                filteredVideoResolutions.add(resolution)
            }
        }

        return filteredVideoResolutions
    }

    /**
     * Unlike getVideoResolutionsFinal, this returns the live list for the framerate without
     * filtering.
     */
    fun getVideoResolutions(): List<String> {
        val framerate = MoJoSDK.getInstance().configuration.videoFramerate

        return MoJoSDK.getInstance().videoInputCapabilities.getLiveVideoAvailableVideoResolutions(
            framerate
        )
    }

    /**
     * Cuts each live framerate at its first ",0" for display, so "25,0" becomes "25". Entries
     * without ",0" are kept as they are, in the SDK's order.
     */
    fun getVideoFramerates(): List<String> {
        val framerates: MutableList<String> = ArrayList()
        val availableFramerates: List<String> =
            MoJoSDK.getInstance().videoInputCapabilities.getLiveVideoAvailableFramerates()

        availableFramerates.forEach { framerate ->
            if (framerate.contains(",0")) {
                framerates.add(framerate.substringBefore(",0"))
            } else {
                framerates.add(framerate)
            }
        }
        return framerates
    }

    fun getAudioChannels(): List<String> {
        return MoJoSDK.getInstance().capabilities.availableAudioChannels
    }

    /**
     * Fixed choices; "Landscape" matches the orientation default read from SharedPref.
     */
    fun getOrientations(): List<String> {

        return  listOf("Portrait", "Landscape")
    }

    /**
     * asReversed gives a reversed view of the SDK list, so the spinner lists levels in the
     * opposite order to the SDK. getAudioQualityLevelsRecord does the same for the store list.
     */
    fun getAudioQualityLevels(): List<String> {
        return MoJoSDK.getInstance().liveProfileCapabilities.audioAvailableQualityLevels.asReversed()
    }

    fun getAudioQualityLevelsRecord(): List<String> {
        return MoJoSDK.getInstance().storeProfileCapabilities.audioAvailableQualityLevels.asReversed()
    }

    /**
     * Returns the first filtered store resolution whose text contains the given string, or "" when
     * none does. getVideoResolutionsFinal drops the AUTO..._MAX entries, so those names are never
     * returned.
     */
    fun getDynamicInResolution(resolution: String): String {
         if (0 <= getVideoResolutionsFinal().size) {
            for (i in 0 until getVideoResolutionsFinal().size) {
                if (getVideoResolutionsFinal()[i].contains(resolution)) {

                    return getVideoResolutionsFinal()[i]

                }
            }
             return ""
        } else {
             return ""
        }


    }

    /**
     * Called from init. Order matters: videoResolution is subscribed before the zip. By the time
     * zip subscribes, both min and max subjects replay the computed range rather than their 0
     * seeds.
     */
    fun bindProperties() {

        videoQualityLevel.bindTo(storeProfileViewModel.videoQualityLevel)
            .addTo(compositeDisposable)

        delay.bindTo(liveProfileViewModel.delay)
            .addTo(compositeDisposable)

        bondingMode.bindTo(liveProfileViewModel.bondingMode)
            .addTo(compositeDisposable)

        videoBitrateControl.bindTo(liveProfileViewModel.videoBitrateControl)
            .addTo(compositeDisposable)

        // distinctUntilChanged skips repeats of the same resolution, so the range is fetched only
        // when the resolution changes. Min is pushed before max so the zip pairs them in step.
        videoResolution.distinctUntilChanged().subscribe({
            minVideoBitrateControl.onNext(minVideoBitrateRange())
            maxVideoBitrateControl.onNext(maxVideoBitrateRange())

        }, { error ->
            Log.d("Error", error.message.toString())
        }).addTo(compositeDisposable)

        // zip pairs the nth min with the nth max, so the two must be emitted together as above.
        // The bitrate is raised to min or lowered to max, shown in myBitRate and written to the
        // live profile. With a range of 500..4000, 300 becomes 500, 5000 becomes 4000 and 1200
        // stays 1200.
        Observables.zip(minVideoBitrateControl, maxVideoBitrateControl)
            .subscribe({
                val min = it.first
                val max = it.second

                if(videoBitrateControl.value!! <= min){

                    myBitRate.value = min
                    videoBitrateControl.onNext(min)

                }else if(videoBitrateControl.value!! >= min) {
                    myBitRate.value = videoBitrateControl.value
                }
                if (videoBitrateControl.value!! >= max) {

                    videoBitrateControl.onNext(max)
                    myBitRate.value = max
                } else if(videoBitrateControl.value!! <= max){
                    myBitRate.value = videoBitrateControl.value
                    videoBitrateControl.onNext(videoBitrateControl.value!!)
                }
                updateBitrate(videoBitrateControl.value!!)

            }, { error ->
                Log.d("Error", error.message.toString())
            }).addTo(compositeDisposable)

        videoBitrateMode.bindTo(liveProfileViewModel.videoBitrateMode)
            .addTo(compositeDisposable)


    }

    /**
     * Disposing ends the bindTo links and subscriptions collected in compositeDisposable, so they
     * no longer touch this view model once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    private fun minVideoBitrateRange(): Int = getVideoBitrateControlRange()[0]

    private fun maxVideoBitrateRange(): Int = getVideoBitrateControlRange()[1]

    /**
     * Reads the framerate from the SDK configuration but the resolution and quality level from the
     * subjects, so the range follows the selected resolution. Callers use index 0 as the minimum
     * and index 1 as the maximum.
     */
    private fun getVideoBitrateControlRange(): Array<Int> {
        val framerate = MoJoSDK.getInstance().configuration.videoFramerate
        val resolution = videoResolution.value
        val qualityLevel = videoQualityLevel.value

        Logger.d(this, "getVideoBitrateControlRange()")
        Logger.d(this, "framerate: $framerate")
        Logger.d(this, "resolution: $resolution")
        Logger.d(this, "qualityLevel: $qualityLevel")

        val range = MoJoSDK.getInstance().liveProfileCapabilities.getVideoBitrateRange(
            framerate,
            resolution,
            qualityLevel
        )
        Logger.d(this, "range[0]: ${range[0]} - range[1]: ${range[1]}")

        return range
    }

    public companion object{
        /**
         * Builds both profile view models from the same profileId and wraps them in a new
         * SettingsViewModel.
         */
        fun createProfilesViewModels(profileId: String): SettingsViewModel {

            val storeProfileViewModel = StoreProfileViewModel(
                MoJoSDK.getInstance().configuration.getStoreProfile(profileId)
            )

            val liveProfileViewModel = LiveProfileViewModel(
                MoJoSDK.getInstance().configuration.getLiveProfile(profileId)
            )

            return SettingsViewModel(Application(), liveProfileViewModel, storeProfileViewModel)
        }
    }


}
