/*
 * Exposes each field of a store profile as a BehaviorSubject seeded from the given profile, so
 * bindings can observe and update the fields. getProfile copies the current values back into that
 * same instance and returns it.
 */
package com.ralvevia.mojopro.settings.profiles

import androidx.lifecycle.ViewModel
import com.ralvevia.mojosdk.configuration.StoreProfile
import io.reactivex.subjects.BehaviorSubject

open class StoreProfileViewModel(private val storeProfile: StoreProfile) : ViewModel() {
    val id = BehaviorSubject.createDefault(storeProfile.id)
    val name = BehaviorSubject.createDefault(storeProfile.name)
    val audioQualityLevel = BehaviorSubject.createDefault(storeProfile.audioQualityLevel)
    val audioChannel = BehaviorSubject.createDefault(storeProfile.audioChannel)
    val videoResolution = BehaviorSubject.createDefault(storeProfile.videoResolution)
    val videoQualityLevel = BehaviorSubject.createDefault(storeProfile.videoQualityLevel)
    val videoEncodingMode = BehaviorSubject.createDefault(storeProfile.videoEncodingMode)

    /**
     * Open so subclasses can override it. The returned object is the constructor's profile rather
     * than a copy, so callers share its state with this view model.
     */
    open fun getProfile(): StoreProfile {
        storeProfile.id = id.value
        storeProfile.name = name.value
        storeProfile.audioQualityLevel = audioQualityLevel.value
        storeProfile.audioChannel = audioChannel.value
        storeProfile.videoResolution = videoResolution.value
        storeProfile.videoQualityLevel = videoQualityLevel.value
        storeProfile.videoEncodingMode = videoEncodingMode.value

        return storeProfile
    }
}
