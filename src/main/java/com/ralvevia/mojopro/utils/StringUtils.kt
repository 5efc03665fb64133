/*
 * Builds recording file names from the device's Bluetooth name and the current time, and looks up
 * string resource IDs by their name.
 */
package com.ralvevia.mojopro.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.ralvevia.mojosdk.enums.RecordMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {

    fun getRecordFileName(mode: RecordMode): String {

        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
        var deviceName = ""

        // Without a Bluetooth adapter deviceName stays empty, so the name starts with "_".
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null) {
            // Spaces are stripped, so "My Phone" becomes "MyPhone".
            deviceName = adapter.name.replace(" ", "")
        }

        // The timestamp has whole-second precision, so two calls within the same second return the
        // same name.
        var fileName = deviceName  + "_" + dateFormat.format(Date());

        return fileName
    }

    fun getStringIdByName(context: Context, stringId: String) : Int{
        val packageName = context.packageName
        // getIdentifier returns 0 when no string resource has that name.
        val stringIdentifier =
            context.resources.getIdentifier(stringId, "string", packageName)
        return stringIdentifier
    }
}
