/*
 * Boots the app process: starts Koin with appModule, then initializes SharedPref with the
 * application context.
 */
package com.ralvevia.mojopro.base

import android.app.Application

import com.ralvevia.mojopro.di.appModule
import com.ralvevia.mojopro.utils.SharedPref

import org.koin.android.ext.android.startKoin

class SampleApp : Application() {

    override fun onCreate() {
        super.onCreate()

        startKoin(this, listOf(appModule))
        // Before any screen reads a preference
        SharedPref.init(this)
    }
}
