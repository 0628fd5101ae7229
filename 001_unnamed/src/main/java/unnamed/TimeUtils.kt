package unnamed

import android.content.Context
import android.provider.Settings

/**
 * Clock helpers. now() is in Unix seconds, the unit of the server's timestamps; currentTimeMillis()
 * is in milliseconds.
 */
object TimeUtils {

    fun now(): Long = System.currentTimeMillis() / 1000L

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun secondsToMillis(seconds: Long): Long = seconds * 1000L

    /**
     * Whether the device takes its time from the network; false when the setting can't be read.
     */
    fun isAutoTime(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
}
