/*
 * Exposes screen state for the view layer: PublishSubjects pass long-press start and stop events
 * on a heading, and send-email clicks, to whoever subscribes. isLoading starts false.
 */
package com.ralvevia.mojopro.aboutUs

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.utils.Empty
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class AboutUsViewModel(application: Application) : AndroidViewModel(application) {
    private val compositeDisposable = CompositeDisposable()

    val onLongClickOnHeadingStart: PublishSubject<View> = PublishSubject.create()
    val onLongClickOnHeadingStop: PublishSubject<View> = PublishSubject.create()

    var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val onClickSendEmail: PublishSubject<Empty> = PublishSubject.create()

    /**
     * This is a string resource id, so the view must resolve the actual text.
     */
    val appVersion = R.string.app_version
    val sdkVersion = "1.1.4"
}
