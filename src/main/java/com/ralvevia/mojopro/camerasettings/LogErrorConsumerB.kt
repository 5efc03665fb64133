package com.ralvevia.mojopro.camerasettings

import android.util.Log

import io.reactivex.functions.Consumer

//Log errors raised while binding the camera settings properties
internal object LogErrorConsumerB: Consumer<Throwable>{
    override fun accept(e: Throwable?) {
        // Throws if called with null; a null message is logged as "null".
        Log.d("Error",e!!.message.toString())
    }

}
