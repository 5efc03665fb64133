/*
 * Singleton runnable that tells the SDK capture manager preview is off.
 */
package com.ralvevia.mojopro.settings

import com.ralvevia.mojosdk.MoJoSDK

object StopPreviewRunnable : Runnable {
    override fun run() {
        MoJoSDK.getInstance().apply {
            captureManager.setIsPreview(false)
        }
    }
}
