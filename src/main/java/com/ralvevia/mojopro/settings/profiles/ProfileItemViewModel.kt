/*
 * Exposes one profile as a list row: its id, its name, a selection flag set by the adapter, and a
 * stream of clicks. Clicking emits the wrapped profile itself, which the adapter forwards to its
 * own shared stream.
 */
package com.ralvevia.mojopro.settings.profiles

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

import com.ralvevia.mojopro.enums.ProfileType
import com.ralvevia.mojopro.extensions.asLive
import com.ralvevia.mojopro.extensions.asServer
import com.ralvevia.mojopro.extensions.asStore
import com.ralvevia.mojosdk.configuration.Profile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProfileItemViewModel(private val profile: Profile, val type: ProfileType) : ViewModel() {

    val id: String = profile.id

    // Always read from the underlying profile; the stored value is not used by the getter
    var name: String = ""
        get() = when (type) {
            ProfileType.LIVE -> profile.asLive.name
            ProfileType.SERVER -> profile.asServer.name
            ProfileType.STORE -> profile.asStore.name
        }

    /**
     * Set by the adapter when the list is set; starts false.
     */
    val isSelected = ObservableBoolean(false)

    private val _profileItemClicks: PublishSubject<Profile> = PublishSubject.create()
    val profileItemClicks: Observable<Profile>
        get() = _profileItemClicks

    /**
     * Emits the wrapped profile; the adapter's subscription passes it on to the screen.
     */
    fun onProfileItemClick() {
        _profileItemClicks.onNext(profile)
    }

}
