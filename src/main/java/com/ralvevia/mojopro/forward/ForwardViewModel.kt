/*
 * Exposes the MoJo SDK forward state and transmit bitrate to the UI. At construction it subscribes
 * to the SDK reactive listener. Each forward state is republished to LiveData, turned into a
 * visibility value and pushed into an Rx subject, and the connection bitrate is formatted as text.
 * All subscriptions go into one CompositeDisposable, which is cleared by onCleared or
 * stopObservingConnectionInfo.
 */
package com.ralvevia.mojopro.forward

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralvevia.mojopro.forward.queueFragment.ForwardFilesLiveData
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojopro.utils.Event
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ForwardState
import com.ralvevia.mojosdk.models.ForwardFile
import com.ralvevia.mojosdk.utils.Logger

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import rx.subjects.BehaviorSubject

class ForwardViewModel(application: Application) : AndroidViewModel(application) {
    val forwardState: Observable<ForwardState>
    val liveData = ForwardFilesLiveData(application)

    private val _forwardStateCheck = MutableLiveData<ForwardState?>()
    val forwardStateCheck: LiveData<ForwardState?>
        get() = _forwardStateCheck

    private val _onPickFile = MutableLiveData<Event<Empty>>()
    val onPickFile: LiveData<Event<Empty>>
        get() = _onPickFile


    /**
     * Logs the file's absolute path, then passes the ForwardFile to the SDK forward manager's
     * remove.
     */
    fun delete(forwardFile: ForwardFile) {
        forwardFile.file.let {
            Logger.d(this, "Delete file ${it.absolutePath}")
            MoJoSDK.getInstance().forwardManager.remove(forwardFile)
        }
    }



    /**
     * Holds View.VISIBLE while forwarding is ACTIVE and View.GONE for every other state, null
     * included.
     */
    private val _actionImageResourceId = MutableLiveData<Int>()
    val actionImageResourceId: LiveData<Int>
        get() = _actionImageResourceId

    private val _formattedBitrate = MutableLiveData<String>()
    val formattedBitrate: LiveData<String>
        get() = _formattedBitrate

    /**
     * RxJava 1 subject, unlike the RxJava 2 types used elsewhere here; it replays the latest state
     * to new subscribers.
     */
    private var _forwardState = BehaviorSubject.create<ForwardState?>()
    val onClickQueue: PublishSubject<Empty> = PublishSubject.create()
    val onClickMain: PublishSubject<Empty> = PublishSubject.create()
    private val compositeDisposable = CompositeDisposable()



    /**
     * Runs after the property initializers above, so the LiveData fields and compositeDisposable
     * already exist when the subscriptions start.
     */
    init {

        val mojo = MoJoSDK.getInstance()
        forwardState = mojo.stateManager.rxForwardState()
        observeProperties()
        startObservingConnectionInfo()

    }



    /**
     * Observe mojo properties
     */
    private fun observeProperties() {
        val listener = MoJoSDK.getInstance().reactiveListener
        listener.onForwardStateChange()
                .subscribe {
                    // postValue works from any thread and delivers on the main thread; several
                    // posts before delivery keep only the last.
                    _forwardStateCheck.postValue(it)
                    when (it) {
                        ForwardState.ACTIVE -> {
                            _actionImageResourceId.postValue(View.VISIBLE)
                        }
                        ForwardState.INACTIVE,ForwardState.STOPPING, null -> {
                            _actionImageResourceId.postValue(View.GONE)
                        }
                        else -> {
                            _actionImageResourceId.postValue(View.GONE)

                        }
                    }
                    _forwardState.onNext(it)
                }.addTo(compositeDisposable)

        // A bitrate of zero or less becomes an empty string; for example, 1200 gives "1200 kbps".
        listener.onConnectionInfo()
                .map { if (it.totalTxBitrate > 0) "${it.totalTxBitrate} kbps" else "" }
                .subscribe { _formattedBitrate.postValue(it) }
                .addTo(compositeDisposable)
    }

    private fun startObservingConnectionInfo() {
        Observable.interval(1, TimeUnit.SECONDS)
                .map { MoJoSDK.getInstance().connectionInfo }
                .doOnError { print("messa :  " + it.message) }
                .subscribe()
                .addTo(compositeDisposable)
    }

    /**
     * Clears every subscription in compositeDisposable, including the forward state and bitrate
     * ones, not only the polling one.
     */
    fun stopObservingConnectionInfo() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        // Disposes subscriptions before the superclass teardown.
        compositeDisposable.clear()
        super.onCleared()
    }

}
