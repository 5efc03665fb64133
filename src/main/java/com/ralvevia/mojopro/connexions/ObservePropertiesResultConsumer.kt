/*
 * For any SDKResult, shows AddConnexionActivity's top banner and hides it 3000 ms later through
 * the main looper. The result value is not inspected, and the subtitle text is left as it was.
 */
package com.ralvevia.mojopro.connexions

import android.os.Handler
import android.os.Looper
import android.view.View

import com.ralvevia.mojosdk.enums.SDKResult

import io.reactivex.functions.Consumer

internal class ObservePropertiesResultConsumer(
        private val activity: AddConnexionActivity
) : Consumer<SDKResult> {
    override fun accept(result: SDKResult) {
        activity.binding.topBannerDialog?.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            activity.binding.topBannerDialog?.visibility = View.GONE
        }, 3000)
    }
}
