/*
 * Wraps one Profile for display in the connexion list, reading server fields through asServer on
 * each access and emitting the wrapped Profile on each tap.
 */
package com.ralvevia.mojopro.connexions

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralvevia.mojopro.extensions.asServer
import com.ralvevia.mojosdk.configuration.Profile
import com.ralvevia.mojosdk.configuration.ServerProfile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ConnexionItemViewModel(private val profile: Profile) : ViewModel() {

    private val _profileItemClicks: PublishSubject<Profile> = PublishSubject.create()
    val profileItemClicks: Observable<Profile> = _profileItemClicks

    /**
     * id is copied once at construction. The other fields below re-read the profile on every
     * access.
     */
    val id: String = profile.id
    val name: String
        get() = profile.asServer.name
    val serverType: ServerProfile.ServerType
        get() = profile.asServer.serverType
    val ipAdress: String
        get() = profile.asServer.ipAddress
    /**
     * Multiplies the date's time value by 1000, so 1500 becomes 1500000. A null date gives 0L.
     */
    val lastConnexionString: Long
        get() = profile.asServer.lastConnectionDate?.time?.times(1000) ?: 0L
    val isSelected = ObservableBoolean(false)
    var isConnected: MutableLiveData<Boolean> = MutableLiveData(false)


    fun onProfileItemClick() {
        this._profileItemClicks.onNext(profile)
    }
}
