/*
 * Dismisses the spinner dialog held in a shared reference when the live state is STARTING, RUNNING
 * or TESTING_BANDWIDTH; other states do nothing.
 */
package com.ralvevia.mojopro.settings

import com.ralvevia.mojopro.views.customSpinner.SpinnerDialogFragment
import com.ralvevia.mojosdk.enums.LiveState

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class SpinnerDismissConsumer<T>(private val spinnerFragment: Ref.ObjectRef<*>): Consumer<LiveState> {
    override fun accept(liveState: LiveState) {
        when (liveState) {
            // element is read on each call, so the reference can be filled after this consumer is
            // created.
            LiveState.STARTING -> { (spinnerFragment.element as SpinnerDialogFragment).dismiss() }
            LiveState.RUNNING  -> { (spinnerFragment.element as SpinnerDialogFragment).dismiss() }
            LiveState.TESTING_BANDWIDTH -> { (spinnerFragment.element as SpinnerDialogFragment).dismiss() }
            else -> {}
        }
    }
}
