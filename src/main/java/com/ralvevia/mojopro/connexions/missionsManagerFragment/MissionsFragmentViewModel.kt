/*
 * Holds the state that the missions page shares: the SDK's connection-state stream, a live list of
 * row items built from the SDK missions, and a list size starting at zero.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ConnectionState

import io.reactivex.Observable

class MissionsFragmentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Taken from the SDK singleton once, when this view model is created.
     */
    val onConnexionState: Observable<ConnectionState> = MoJoSDK.getInstance().stateManager.rxConnectionState()
    lateinit var isoObserver: Observer<Int>
    val liveData: MissionsItemViewModelsLiveData = MissionsItemViewModelsLiveData(application)
    val missionListSize: MutableLiveData<Int> = MutableLiveData(0)
}
