/*
 * Passes this context and time, 150 unless given, to VibratorHelper.vibrate.
 */
package unnamed

import android.content.Context

fun Context.delayFor(time: Long = 150) {
    VibratorHelper.vibrate(this, time)
}
