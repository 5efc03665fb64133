/*
 * Supplies the row view models for one profile type and reloads them from the repository whenever
 * the SDK reports a change for that type. While observed, it loads once, then subscribes to the
 * merged SDK events; when it has no active observers it drops those subscriptions. Changes made
 * while inactive are picked up by the fresh load on the next activation.
 */
package com.ralvevia.mojopro.settings.profiles

import android.util.Log
import androidx.lifecycle.LiveData

import com.ralvevia.mojopro.enums.ProfileType
import com.ralvevia.mojosdk.MoJoSDK

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ProfileItemViewModelsLiveData(
    private val profileRepository: ProfileRepository,
    private val type: ProfileType
) : LiveData<List<ProfileItemViewModel>>() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * postValue rather than setValue, so reloads triggered by SDK events can run off the main
     * thread.
     */
    private fun fetchData() {
        postValue(profileRepository.getProfileViewModels(type))
    }

    private fun observeProfileChanges(profileType: ProfileType) {
        when (profileType) {
            ProfileType.LIVE -> observeLiveProfileChanges()
            ProfileType.SERVER -> observeServerProfileChanges()
            ProfileType.STORE -> observeStoreProfileChanges()
        }
    }

    private fun observeLiveProfileChanges() {
        val reactiveListener = MoJoSDK.getInstance().reactiveListener
        val d = reactiveListener.onNewLiveProfileAdded()
            .mergeWith(reactiveListener.onLiveProfileUpdated())
            .mergeWith(reactiveListener.onLiveProfileSelected())
            .mergeWith(reactiveListener.onLiveProfileRemoved())
            .subscribe(
                { fetchData() },
                { Log.d("Error", it.message.toString()) })

        d.addTo(compositeDisposable)
    }

    private fun observeServerProfileChanges() {
        val reactiveListener = MoJoSDK.getInstance().reactiveListener
        // Unlike live and store, server profiles reload only on add, update and remove, not on
        // selection.
        val d = reactiveListener.onNewServerProfileAdded()
            .mergeWith(reactiveListener.onServerProfileUpdated())
            .mergeWith(reactiveListener.onServerProfileRemoved())
            .subscribe(
                { fetchData() },
                { Log.d("Error", it.message.toString()) })

        d.addTo(compositeDisposable)
    }

    private fun observeStoreProfileChanges() {
        val reactiveListener = MoJoSDK.getInstance().reactiveListener
        val d = reactiveListener.onNewStoreProfileAdded()
            .mergeWith(reactiveListener.onStoreProfileUpdated())
            .mergeWith(reactiveListener.onStoreProfileSelected())
            .mergeWith(reactiveListener.onStoreProfileRemoved())
            .subscribe(
                { fetchData() },
                { Log.d("Error", it.message.toString()) })

        d.addTo(compositeDisposable)
    }

    override fun onActive() {
        super.onActive()
        // Loads before subscribing, so observers get data even if no change event ever arrives.
        fetchData()
        observeProfileChanges(type)
    }

    override fun onInactive() {
        super.onInactive()
        // clear rather than dispose keeps the container reusable, so the next onActive can add new
        // subscriptions.
        compositeDisposable.clear()
    }

}
