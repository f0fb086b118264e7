package de.selvivo.android.app.core.extentions

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses [value] with [pattern]; text that does not match gives null.
 */
fun toDate(value: String, pattern: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? =
    try {
        SimpleDateFormat(pattern, Locale.US).parse(value)
    } catch (e: ParseException) {
        null
    }

fun Date?.toLongDateFormat(): String? =
    this?.let { DateFormat.getDateInstance(DateFormat.LONG).format(it) }

fun Date?.toFullDateFormat(): String? =
    this?.let { DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(it) }

/**
 * Milliseconds from [other] to this date.
 */
fun Date.minus(other: Date): Long = time - other.time

/**
 * A null bound leaves that side of the window open.
 */
fun Date.withinTimeWindow(start: Date?, end: Date?): Boolean =
    (start == null || !before(start)) && (end == null || !after(end))

/**
 * For example 5400 gives "1h 30min", 3600 gives "1h" and 600 gives "10min".
 */
fun secondsToDuration(seconds: Int): String {
    val hours = seconds / 3600
    val minutes = seconds % 3600 / 60
    return when {
        hours == 0 -> "${minutes}min"
        minutes == 0 -> "${hours}h"
        else -> "${hours}h ${minutes}min"
    }
}
