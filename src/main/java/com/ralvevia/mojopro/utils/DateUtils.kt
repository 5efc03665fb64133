package com.ralvevia.mojopro.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    fun format(date:Date, pattern:String): String {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        // Formats in GMT, unlike convertLongToTime which uses the default zone.
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format.format(date)
    }

    fun getLastTimeStampOfCurrentMonth(month:Int, year:Int): Long {
        // Get calendar set to current date and time
        val calendar = Calendar.getInstance()

        // Move to the last day of the month and set time fields to their maximum
        calendar[Calendar.YEAR] = year
        // Month is zero-based per Calendar, so 0 is January.
        calendar[Calendar.MONTH] = month
        // Sets year, month and day of month in one call, e.g. month 1 of 2024 gives day 29.
        calendar[year, month] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        calendar[Calendar.MINUTE] = calendar.getActualMaximum(Calendar.MINUTE)
        calendar[Calendar.SECOND] = calendar.getActualMaximum(Calendar.SECOND)
        calendar[Calendar.MILLISECOND] = calendar.getActualMaximum(Calendar.MILLISECOND)
        return calendar.timeInMillis
    }

    //convert time in seconds to timestamp in string format
    fun convertLongToTime(time: Long): String {
        // Input is seconds; multiplied to milliseconds.
        val date = Date(time * 1000)
        val format = SimpleDateFormat("dd MMM yyyy - HH:mm",Locale.getDefault())
        return format.format(date)
    }
}
