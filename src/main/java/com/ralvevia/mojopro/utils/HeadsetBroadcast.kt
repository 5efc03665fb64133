/*
 * Watches wired headset plug broadcasts and posts the plugged state to LiveData. The receiver is
 * registered in start and unregistered in stop. Until the first broadcast arrives, the LiveData
 * holds false.
 */
package com.ralvevia.mojopro.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import com.ralvevia.mojosdk.utils.Logger

class HeadsetBroadcast(private val appContext: Context) : BroadcastReceiver(),
    MonitorInterface {

    @get:Synchronized
    var isHeadsetConnected: MutableLiveData<Boolean> = MutableLiveData(false)
        private set

    override fun start() {
        appContext.registerReceiver(
            this,
            IntentFilter(Intent.ACTION_HEADSET_PLUG)
        )
    }

    override fun stop() {
        appContext.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Logger.e(
            this,
            "headset capture action : ${intent?.action}"
        )
        if (intent?.action == Intent.ACTION_HEADSET_PLUG) {
            // The state extra is read with -1 as its default, so a missing or unexpected value
            // leaves the LiveData unchanged. postValue applies the update on the main thread
            // later.
            when (intent.getIntExtra("state", -1)) {
                // wired headset not connected
                0 -> isHeadsetConnected.postValue(false)
                //wired headset connected
                1 -> isHeadsetConnected.postValue(true)
            }
        }
    }
}
