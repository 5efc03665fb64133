/*
 * Logs each error's message at debug level; a null message logs as "null".
 */
package com.ralvevia.mojopro.hud

import android.util.Log
import io.reactivex.functions.Consumer

internal object LiveErrorConsumer8 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.d("Error", e.message.toString())
    }
}
