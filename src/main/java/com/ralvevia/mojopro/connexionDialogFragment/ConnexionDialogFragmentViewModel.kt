/*
 * Holds the state and event streams of a profile connection dialog and sends profile selection to
 * MoJoSDK. A caller invokes selectProfile, which asks the SDK to select the server profile
 * synchronously. The outcome goes to one of two streams: Empty on SUCCESS, otherwise the returned
 * SDKResult itself. The isSelected and isConnected LiveData both start as false.
 */
package com.ralvevia.mojopro.connexionDialogFragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.SDKResult

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ConnexionDialogFragmentViewModel : ViewModel() {

    /**
     * Private subjects exposed only as read-only Observables, so only this class can emit. A
     * PublishSubject gives late subscribers none of the earlier events.
     */
    private val _onProfileSelectSuccess: PublishSubject<Empty> = PublishSubject.create()
    val onProfileSelectSuccess: Observable<Empty> = _onProfileSelectSuccess
    private val _onProfileSelectError: PublishSubject<SDKResult> = PublishSubject.create()
    val onProfileSelectError: Observable<SDKResult> = _onProfileSelectError
    val selectProfileClicks: PublishSubject<Empty> = PublishSubject.create()
    val connectProfileClicks: PublishSubject<Empty> = PublishSubject.create()
    val disconnectProfileClicks: PublishSubject<Empty> = PublishSubject.create()
    val editProfileClicks: PublishSubject<Empty> = PublishSubject.create()
    val deleteProfileClicks: PublishSubject<Empty> = PublishSubject.create()
    val cancelProfileClicks: PublishSubject<Empty> = PublishSubject.create()

    var isSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    var isConnected: MutableLiveData<Boolean> = MutableLiveData(false)

    fun selectProfile(profileId: String){
        selectServerProfile(profileId)
    }

    private fun selectServerProfile(profileId: String){
        val sdkResults = MoJoSDK.getInstance().selectServerProfile(profileId)
        // Any result other than SUCCESS counts as an error and is passed on unchanged.
        if (sdkResults == SDKResult.SUCCESS){
            _onProfileSelectSuccess.onNext(Empty())
        }else{
            _onProfileSelectError.onNext(sdkResults)
        }
    }

}
