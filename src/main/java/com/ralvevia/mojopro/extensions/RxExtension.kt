package com.ralvevia.mojopro.extensions

import android.view.View

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject

/**
 * Bind an `Observable` to a `Subject` proxy
 *
 * @param subject A subject which will emit the value emitted by the source `Observable`
 */
fun <T : Any> Observable<T>.bindTo(subject: Subject<T>): Disposable {
    // Only onNext is forwarded; upstream errors and completion never reach the subject.
    return subscribe { subject.onNext(it) }
}

/**
 * Bind a boolean observable to a view visibility
 *
 * @param view A view that needs to bind to upstream
 * This is a convenient method if you want to `bindTo()` operator
 */
fun Observable<Boolean>.bindTo(view: View): Disposable {
    // Sets visibility on the emitting thread, so the source must emit on the main thread.
    return subscribe { view.visibility = it.toViewVisibility }
}

/**
 * Pairs each value with the next distinct value of the source
 */
fun <T : Any> Observable<T>.zipPrevious(): Observable<Pair<T, T>> {
    // Drops the first distinct value so each element pairs with the one after it; source values
    // 1,1,2 give distinct 1,2, skipped to 2, so the pair is (1,2).
    val nextStateOtherThanEnd = this.distinctUntilChanged().skip(1)
    // zipWith pairs distinct items by index, so each pair holds consecutive distinct values.
    return this.distinctUntilChanged().zipWith(nextStateOtherThanEnd, BiFunction { previous: T, next: T ->
        Pair(previous, next)
    })
}
