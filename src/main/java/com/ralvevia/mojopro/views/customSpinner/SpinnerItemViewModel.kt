/*
 * Wraps one spinner string; each onSpinnerItemClick call logs a debug line and emits that string
 * on a private PublishSubject.
 */
package com.ralvevia.mojopro.views.customSpinner

import android.util.Log

import io.reactivex.subjects.PublishSubject

class SpinnerItemViewModel(private val item: String) {

    private val _spinnerItemClicks: PublishSubject<String> = PublishSubject.create()
    val text = item

    fun onSpinnerItemClick() {
        Log.d("SpinnerItemViewModel", "onSpinnerItemClick()")
        _spinnerItemClicks.onNext(text)
    }
}
