/*
 * Runs one vibration of the given length at the device's default amplitude. VibrationEffect needs
 * API level 26 or higher.
 */
package unnamed

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import kotlin.jvm.JvmStatic

class VibratorHelper {

    companion object {
        @JvmStatic
        fun vibrate(context: Context, timeMilli: Long) {
            // Looks the service up by the literal "vibrator" name. The cast throws if the device
            // returns no such service.
            val vibrator = context
                    .getSystemService("vibrator") as Vibrator
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    timeMilli,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        }
    }
}
