/*
 * Reads the managed-configuration restrictions for the calling activity's app and logs both the
 * applied values and the declared entries.
 */
package com.ralvevia.mojopro.utils

import android.app.Activity
import android.content.Context
import android.content.RestrictionEntry
import android.content.RestrictionsManager
import android.util.Log

class ResolveRestrictions {
    companion object {
        /**
         * The applied restriction bundle is only logged. The caller gets the entries declared in
         * the manifest, not their current values.
         */
        fun Activity.resolveRestrictions(): MutableList<RestrictionEntry> {
            val rManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager

            val ar = rManager.applicationRestrictions
            val entries = rManager.getManifestRestrictions(applicationContext?.packageName)

            Log.d("MoJoPro","restrictions is : " +ar)
            Log.d("MoJoPro","entries is : " +entries)

            return entries
        }
    }
}
