/*
 * Helpers for a TimePicker inside a MaterialDialog. hourCompat and minuteCompat read and write the
 * picker's time through hour and minute on API 23 (M) and later, and through currentHour and
 * currentMinute on older versions. The choice is made by isModernTimePicker on every get and set.
 */
package unnamed

import com.tormetia.leader.R
import android.os.Build
import android.widget.TimePicker
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Returns null when the dialog has no view with the timePicker id.
 */
fun MaterialDialog.findTimePicker(): TimePicker? = findViewById<TimePicker>(R.id.timePicker)

var TimePicker.hourCompat: Int
    get() =
        if (isModernTimePicker()) {
            hour
        } else {
            currentHour
        }
    set(value) {
        if (isModernTimePicker()) {
            hour = value
        } else {
            currentHour = value
        }
    }

/**
 * True on API level 23 (M) and above, where TimePicker has the hour and minute properties.
 */
fun isModernTimePicker(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

var TimePicker.minuteCompat: Int
    get() =
        if (isModernTimePicker()) {
            minute
        } else {
            currentMinute
        }
    set(value) {
        if (isModernTimePicker()) {
            minute = value
        } else {
            currentMinute = value
        }
    }
