/*
 * Wraps a LiveProfile in a view model that exposes its live-only settings as BehaviorSubjects,
 * each seeded from the profile's current values. getProfile writes every subject's current value,
 * including the inherited id, name, audio and video fields, back into that same LiveProfile.
 * Callers therefore get the edited state by calling getProfile.
 */
package com.ralvevia.mojopro.settings.profiles

import com.ralvevia.mojosdk.configuration.LiveProfile

import io.reactivex.subjects.BehaviorSubject

class LiveProfileViewModel(private val liveProfile: LiveProfile) : StoreProfileViewModel(liveProfile) {

    val delay: BehaviorSubject<Int> = BehaviorSubject.createDefault(liveProfile.delay)
    val bondingMode: BehaviorSubject<String> = BehaviorSubject.createDefault(liveProfile.bondingMode)
    val videoBitrateControl: BehaviorSubject<Int> = BehaviorSubject.createDefault(liveProfile.videoBitrateControl)
    val videoBitrateMode: BehaviorSubject<String> = BehaviorSubject.createDefault(liveProfile.videoBitrateMode)

    /**
     * Mutates and returns the same LiveProfile instance passed to the constructor rather than a
     * new object, so every holder of that instance sees the edits.
     */
    override fun getProfile(): LiveProfile {
        with(liveProfile) {
            id = this@LiveProfileViewModel.id.value
            name = this@LiveProfileViewModel.name.value
            audioQualityLevel = this@LiveProfileViewModel.audioQualityLevel.value
            audioChannel = this@LiveProfileViewModel.audioChannel.value
            videoResolution = this@LiveProfileViewModel.videoResolution.value
            videoQualityLevel = this@LiveProfileViewModel.videoQualityLevel.value
            videoEncodingMode = this@LiveProfileViewModel.videoEncodingMode.value
            delay = this@LiveProfileViewModel.delay.value
            bondingMode = this@LiveProfileViewModel.bondingMode.value
            videoBitrateControl = this@LiveProfileViewModel.videoBitrateControl.value
            videoBitrateMode = this@LiveProfileViewModel.videoBitrateMode.value
            return this
        }
    }
}
