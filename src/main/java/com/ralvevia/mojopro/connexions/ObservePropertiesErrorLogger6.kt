/*
 * Logs any stream error's message at debug level under the Error tag.
 */
package com.ralvevia.mojopro.connexions

import android.util.Log

import io.reactivex.functions.Consumer

internal object ObservePropertiesErrorLogger6 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.d("Error", e.message.toString())
    }
}
