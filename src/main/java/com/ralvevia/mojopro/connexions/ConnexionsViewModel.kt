/*
 * Backs the connections screen. It provides subjects that the view pushes click events into, the
 * SDK's connection and configuration state streams, and a LiveData of profile item view models.
 * That LiveData is built over a ConnexionRepository injected through Injector.
 */
package com.ralvevia.mojopro.connexions

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.ralvevia.mojopro.di.Injector
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ConfigState
import com.ralvevia.mojosdk.enums.ConnectionState

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import org.koin.standalone.inject

class ConnexionsViewModel(application: Application): AndroidViewModel(application) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * These subjects are public, so the screen both emits Empty events into them and subscribes to
     * them.
     */
    val onAddConnectionClick: PublishSubject<Empty> = PublishSubject.create()
    val onEditClick:PublishSubject<Empty> = PublishSubject.create()
    val onConnectClick:PublishSubject<Empty> = PublishSubject.create()
    /**
     * Both state streams are taken from the SDK singleton once, when the view model is
     * constructed.
     */
    val onSDKConnexionState: Observable<ConnectionState> = MoJoSDK.getInstance().stateManager.rxConnectionState()
    val onConfigurationStateChange: Observable<ConfigState> = MoJoSDK.getInstance().stateManager.rxConfigState()

    private val connexionRepository by Injector.inject<ConnexionRepository>()

    /**
     * Each call builds a new ConnexionItemViewModelsLiveData over the same injected repository.
     */
    fun profileViewModelsLiveData(): LiveData<List<ConnexionItemViewModel>> = ConnexionItemViewModelsLiveData(connexionRepository)
}
