/*
 * RxJava error consumer that debug-logs the throwable's message, or the text null, under tag
 * Error.
 */
package com.ralvevia.mojopro

import android.util.Log
import io.reactivex.functions.Consumer

object ObserveErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Log.d("Error", t?.message.toString())
    }
}
