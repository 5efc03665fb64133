/*
 * Deletes a server profile through the SDK and reports the outcome on a success stream or an error
 * stream, and also holds the cancel and delete click subjects that the fragment subscribes to.
 * Each deleteProfile call runs the SDK removal synchronously and emits exactly once, on one of the
 * two streams.
 */
package com.ralvevia.mojopro.deleteDialogFragment

import androidx.lifecycle.ViewModel
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.SDKResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DeleteDialogFragmentViewModel : ViewModel() {

    private val _onProfileDeleteSuccess: PublishSubject<Empty> = PublishSubject.create()
    /**
     * Carries the SDKResult itself, so observers can see which non-success code came back.
     */
    private val _onProfileDeleteError: PublishSubject<SDKResult> = PublishSubject.create()

    /**
     * Public and mutable so callers can push clicks with onNext. A PublishSubject drops emissions
     * made while nothing is subscribed.
     */
    val deleteProfileClicks: PublishSubject<Empty> = PublishSubject.create<Empty>()
    val cancelProfileClicks: PublishSubject<Empty> = PublishSubject.create<Empty>()

    val onProfileDeleteSuccess: Observable<Empty> = _onProfileDeleteSuccess
    val onProfileDeleteError: Observable<SDKResult> = _onProfileDeleteError
    fun deleteProfile(profileId: String) {
        deleteServerProfile(profileId)
    }

    private fun deleteServerProfile(profileId: String) {
        val result = MoJoSDK.getInstance().removeServerProfile(profileId)
        // Every result other than SUCCESS goes to the error stream, whatever its value.
        if (result == SDKResult.SUCCESS) {
            _onProfileDeleteSuccess.onNext(Empty())
        } else {
            _onProfileDeleteError.onNext(result)
        }
    }
}
