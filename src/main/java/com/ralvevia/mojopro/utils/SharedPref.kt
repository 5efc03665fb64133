/*
 * Keeps one SharedPreferences handle for the whole process, opened on the app's package name in
 * private mode, and offers typed read and write pairs for String, Boolean and Int values under the
 * key constants below. init must run before any read or write, because every accessor dereferences
 * the handle with !! and throws a NullPointerException while it is still null. Each write applies
 * its change in memory at once and saves it to disk in the background.
 */
package com.ralvevia.mojopro.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPref {
    const val PREF_DIAG_ON = "diagIsOn"
    const val PREF_NAME_AUDIOGAIN = "audioGain"
    const val PREF_NAME_MODE = "settingMode"
    const val PREF_NAME_ORIENTATION = "orientation"
    const val PREF_NAME_SAVE_RECORD_AUTO_FORWARD = "saveRecordAutoForward"
    const val PREF_RESTORE_FORWARD = "resumeForward"
    const val PREF_RESTORE_FILE_FORWARD = "resumeFileForward"
    const val PREF_LAST_PAGE = "lastPagePosition"
    const val PREF_LAST_CAMERA = "lastCamera"
    const val PREF_NAME_RECORD_AUTO_FORWARD = "recordAutoForward"
    const val PREF_NAME_RECORD_AUTO_SAVE = "recordAutoSave"
    const val PREF_FORWARDED_FILES = "listOfForwardedFile"
    const val PREF_GAIN_VALUE_BLUETOOTH = "gainValueBluthoothValue"
    const val PREF_GAIN_VALUE_NATIF = "gainValueNatifValue"
    const val PREF_GAIN_VALUE_HEADSET = "gainValueHeadsetValue"
    const val PREF_GAIN_VALUE_INTERNAL = "gainValueInternalValue"



    /**
     * Stays null until init runs; every read and write goes through this one handle.
     */
    private var mSharedPref: SharedPreferences? = null

    /**
     * Only the first call opens the preferences; later calls, even with a different context, keep
     * the existing handle.
     */
    fun init(context: Context) {
        if (null == mSharedPref) {
            mSharedPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }
    }

    /**
     * Returns defValue when the key has never been written.
     */
    fun read(key: String?, defValue: String?): String? {
        return mSharedPref!!.getString(key, defValue)
    }

    fun write(key: String?, value: String?) {
        val prefsEditor = mSharedPref!!.edit()
        with(prefsEditor) {
            putString(key, value)
            // apply reports no result, so a failed disk write goes unnoticed here.
            apply()
        }
    }

    fun read(key: String?, defValue: Boolean): Boolean {
        return mSharedPref!!.getBoolean(key, defValue)
    }

    fun write(key: String?, value: Boolean) {
        val prefsEditor = mSharedPref!!.edit()
        with(prefsEditor) {
            putBoolean(key, value)
            apply()
        }
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type.
     */
    fun read(key: String?, defValue: Int): Int {
        return mSharedPref!!.getInt(key, defValue)
    }

    /**
     * A null value throws a NullPointerException at putInt, before anything is stored.
     */
    fun write(key: String?, value: Int?) {
        val prefsEditor = mSharedPref!!.edit()
        with(prefsEditor) {
            putInt(key, value!!)
            apply()
        }
    }
}
