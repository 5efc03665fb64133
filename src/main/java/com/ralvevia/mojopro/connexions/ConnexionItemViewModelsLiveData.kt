/*
 * A LiveData list of connexion item view models that refreshes from ConnexionRepository while it
 * is observed. When it gains an active observer, it posts the current list. It then subscribes to
 * the SDK's added, updated, selected and removed server-profile events and reposts the whole list
 * on each one. Losing all observers drops those subscriptions.
 */
package com.ralvevia.mojopro.connexions

import androidx.lifecycle.LiveData

import com.ralvevia.mojosdk.MoJoSDK

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

class ConnexionItemViewModelsLiveData(
        private val connexionRepository: ConnexionRepository
) : LiveData<List<ConnexionItemViewModel>>() {

    private val compositeDisposable = CompositeDisposable()

    private fun fetchData() {
        postValue(this.connexionRepository.getProfileViewModels())
    }

    private fun observeServerProfileChanges() {
        MoJoSDK.getInstance().reactiveListener.let { reactiveListener ->
            reactiveListener.onNewServerProfileAdded()
                    .mergeWith(reactiveListener.onServerProfileUpdated())
                    .mergeWith(reactiveListener.onServerProfileSelected())
                    .mergeWith(reactiveListener.onServerProfileRemoved())
                    .subscribe(Consumer { fetchData() }, ObserveServerProfileChangesErrorLogger)
                    .addTo(this.compositeDisposable)
        }
    }

    override fun onActive() {
        super.onActive()
        fetchData()
        observeServerProfileChanges()
    }

    override fun onInactive() {
        super.onInactive()
        // clear rather than dispose, so the next onActive can add new subscriptions to the same
        // container.
        compositeDisposable.clear()
    }
}
