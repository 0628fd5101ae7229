/*
 * Asks ActivityManager to kill background processes of the com.tormetia.leader package, and logs
 * an exception instead of throwing it.
 */
package unnamed

import ai.sync.calls.AppLogger
import android.app.ActivityManager
import android.content.Context

fun killAppProcesses(context: Context) {
    killBackgroundProcesses2(context)
}

fun killBackgroundProcesses2(context: Context) {
    try {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.killBackgroundProcesses("com.tormetia.leader")
    } catch (ex: Exception) {
        AppLogger.Default.logError("Error", "Error ", ex)
    }
}
