/*
 * Runnable wrapper that stops the MoJoSDK singleton when run.
 */
package com.ralvevia.mojopro

import com.ralvevia.mojosdk.MoJoSDK

object StopSdkRunnable : Runnable {
    override fun run() {
        MoJoSDK.getInstance().stop()
    }
}
