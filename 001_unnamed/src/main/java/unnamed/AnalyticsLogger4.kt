package unnamed

import com.datadog.android.Datadog
import com.datadog.android.rum.GlobalRumMonitor

/**
 * Reports the app's own measurements to Datadog RUM as global attributes, and who the user is.
 * While no Datadog instance has been initialised the calls record nothing.
 */
class AnalyticsLogger4 {

    /**
     * The stages of a data upgrade run.
     */
    enum class State {
        STARTED,
        SUCCESS,
        FAILED
    }

    fun setState(state: State) {
        GlobalRumMonitor.get().addAttribute(UPGRADE_STATE, state.name)
    }

    fun reportRestoreTime(millis: Long) {
        GlobalRumMonitor.get().addAttribute(RESTORE_TIME, millis)
    }

    fun reportImportTime(millis: Long) {
        GlobalRumMonitor.get().addAttribute(IMPORT_TIME, millis)
    }

    fun trackContactCount(count: Int) {
        GlobalRumMonitor.get().addAttribute(CONTACT_COUNT, count)
    }

    fun trackCount(count: Int) {
        GlobalRumMonitor.get().addAttribute(COUNT, count)
    }

    /**
     * The email serves as both the user's id and email.
     */
    fun setUser(email: String) {
        Datadog.setUserInfo(email, null, email)
    }

    fun setUserId(userId: String) {
        Datadog.setUserInfo(userId)
    }

    companion object {
        private const val UPGRADE_STATE = "upgrade_state"
        private const val RESTORE_TIME = "restore_time_ms"
        private const val IMPORT_TIME = "import_time_ms"
        private const val CONTACT_COUNT = "contact_count"
        private const val COUNT = "count"
    }
}
