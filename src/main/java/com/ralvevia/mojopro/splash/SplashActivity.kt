/*
 * Shows the splash layout, starts the SDK with the application context and waits for its
 * permission callback. On a grant, a stored boolean chooses between MainActivity and
 * EmptyConnexionsActivity, then the splash finishes. On a refusal, the spinner is replaced by an
 * explanation and a button to this app's settings page.
 */
package com.ralvevia.mojopro.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.emptyConnexionsActivity.EmptyConnexionsActivity
import com.ralvevia.mojopro.databinding.SplashScreenBinding
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.managers.OnPermissionGranted

/**
 * Launcher: starts the SDK, which asks for its permissions; once granted goes to the main screen
 * when a server connexion exists, else to the empty-connexions screen.
 */
class SplashActivity : AppCompatActivity(), OnPermissionGranted {

    private lateinit var binding: SplashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding.settingsButton.setOnClickListener {
            // Opens the system app-details screen for this package, where permissions can be
            // granted by hand.
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
        MoJoSDK.getInstance(this).initialize(applicationContext)
    }

    // The SDK answers on a worker thread.
    override fun onPermissionGranted(granted: Boolean) = runOnUiThread {
        if (granted) {
            // The file and the key are both named listServerProfile. A missing flag reads false,
            // so a first run lands on the empty-connexions screen.
            val hasConnexion = getSharedPreferences("listServerProfile", Context.MODE_PRIVATE)
                .getBoolean("listServerProfile", false)
            startActivity(Intent(this, if (hasConnexion) MainActivity::class.java else EmptyConnexionsActivity::class.java))
            // Finishing means Back from the next screen does not return to the splash.
            finish()
        } else {
            // The activity stays open in this state, and nothing here asks for the permissions
            // again.
            binding.progressBar.visibility = View.GONE
            binding.requirePermissionText.visibility = View.VISIBLE
            binding.settingsButton.visibility = View.VISIBLE
        }
    }
}
