/*
 * Shows AddConnexionActivity's top banner with the connectionNameAlreadyExists string, then hides
 * the banner 3000 ms later.
 */
package com.ralvevia.mojopro.connexions

import android.os.Handler
import android.os.Looper
import android.view.View

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.utils.Empty

import io.reactivex.functions.Consumer

internal class ObservePropertiesEmptyConsumer(
        private val activity: AddConnexionActivity
) : Consumer<Empty> {
    override fun accept(empty: Empty) {
        activity.binding.topBannerDialog?.visibility = View.VISIBLE
        activity.binding.subTitle.text = activity.getText(R.string.connectionNameAlreadyExists)
        // Posted to the main looper, so the hide runs on the UI thread whichever thread called
        // accept.
        Handler(Looper.getMainLooper()).postDelayed({
            activity.binding.topBannerDialog?.visibility = View.GONE
        }, 3000)
    }
}
