/*
 * Writes a diagnostic log file to the app's external cache directory. startWrite has to be called
 * first: it names a file from the current time, creates it, and then appends a header line. The
 * appended text continues with device details, the logcat output since the given start time, and a
 * closing line. The logcat text comes from running logcat as a child process and filtering its
 * lines by this process's id, unless a crash is being logged.
 */
package com.ralvevia.mojopro.utils

import android.content.ContentValues.TAG
import android.content.Context
import android.os.Build
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MyLog {


    /**
     * Set by startWrite; appendLog writes to whichever file was set last.
     */
    var mLogFile: File? = null

    /**
     * File-name stamp down to the second, so diagnostic runs started in different seconds get
     * distinct files.
     */
    val dfFile: DateFormat = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
    val dfLog: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val dfLogcat: DateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())

    /**
     * Synchronized so that concurrent calls do not interleave their lines in the file.
     */
    @Synchronized
    private fun appendLog(text: String, startTime: String, isCrash: Boolean) {
        try {
            // Opened in append mode, so a file that already has this name keeps its earlier
            // content.
            val buf = FileWriter(mLogFile, true)
            buf.append("$startTime : $text")
            buf.append("\n")
            buf.append(
                "${dfLog.format(Date())} : " + "Product Info: Model: ${Build.MODEL}" +
                        " / Brand: ${Build.BRAND} / Product: ${Build.PRODUCT} / OS Version: ${Build.VERSION.SDK_INT}"
            )
            buf.append("\n")
            // The logcat capture runs at this point, between the device line and the closing line.
            buf.append("${dfLog.format(Date())} : ${writeLogToFile(startTime, isCrash)}")
            buf.append("\n")
            buf.append("${dfLog.format(Date())} : [MoJoPro][WARNING] Diagnostic mode stopped")
            buf.close()

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the kept logcat lines since time, each ending in a newline, or an empty string if
     * none were kept or reading failed.
     */
    fun writeLogToFile(time: String, isCrash: Boolean): String {
        var logcatMsg = StringBuilder()

        var log = ""
        var `in`: InputStream? = null
        try {
            val pid = android.os.Process.myPid()
            // In logcat's time format the pid appears as "(1234):", so searching for "1234):"
            // keeps this process's lines.
            val pidStrPos: String = String.format("%d):", pid)
            // With -t and a time argument, logcat prints the lines since that time. -d dumps them
            // and exits, which lets the read loop end. Error output is merged into the same
            // stream.
            val process = ProcessBuilder().command("logcat", "-t", time, "-d", "-v", "time").redirectErrorStream(true).start()
            try {
                `in` = process.inputStream
                val reader = BufferedReader(InputStreamReader(`in`))
                var line: String? = null
                while (reader.readLine()?.also { line = it } != null) {
                    // When isCrash is set, every line is kept, not only this process's lines.
                    if (line!!.contains(pidStrPos) || isCrash) {
                        logcatMsg.append(line)
                        logcatMsg.append("\n")
                        // log is refreshed after each kept line, so it always holds every line
                        // kept so far.
                        log = logcatMsg.toString()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Cannot read logs", e)
            } finally {
                if (`in` != null) try {
                    `in`.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Cannot close input stream", e)
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "Cannot read logs", e)
        }
        return log
    }

    /**
     * Must run before anything else writes, since it sets mLogFile.
     */
    fun startWrite(context: Context, startTime: String, isCrash: Boolean) {
        val date = dfFile.format(Calendar.getInstance().time)
        mLogFile = File(context.externalCacheDir, "android_Diagnostic_$date.log")
        if (!mLogFile!!.exists()) {
            try {
                mLogFile!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The header uses startTime as its prefix, while the later lines are stamped with the
        // current time.
        appendLog("[MoJoPro][WARNING] Diagnostic mode started, logs file stored to /android_Diagnostic_$date.log",
            startTime, isCrash)
    }
}
