/*
 * Runnable wrapper that asks the MoJoSDK singleton to connect when run.
 */
package com.ralvevia.mojopro

import com.ralvevia.mojosdk.MoJoSDK

object ConnectRunnable : Runnable {
    override fun run() {
        MoJoSDK.getInstance().connect()
    }
}
