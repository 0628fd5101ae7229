/*
 * Sends the user back to the main screen from whichever activity is current, for example after a
 * sync error.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.main.MainActivity
import android.content.Intent

class SyncErrorRouter(private val activity: CurrentActivityTracker) {

    companion object

    fun showLoginScreen() {
        AppLogger.logInfo("SyncErrorRouter", "showLogin ${activity.getCurrentActivity()}")
        // With no current activity, only the log line runs.
        activity.getCurrentActivity()?.let { currentActivity ->
            currentActivity.finishAffinity()
            currentActivity.startActivity(Intent(currentActivity, MainActivity::class.java))
        }

    }

}
