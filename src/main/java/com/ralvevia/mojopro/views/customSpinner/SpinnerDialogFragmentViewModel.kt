/*
 * Holds the dialog's cancel stream; SpinnerDialogFragment dismisses itself on each emitted Empty
 * value.
 */
package com.ralvevia.mojopro.views.customSpinner

import androidx.lifecycle.ViewModel

import com.ralvevia.mojopro.utils.Empty

import io.reactivex.subjects.PublishSubject

class  SpinnerDialogFragmentViewModel : ViewModel() {

    val onCancelClick: PublishSubject<Empty> = PublishSubject.create()

}
