package unnamed

import android.content.Context

/**
 * The role the app runs in: the full lead manager, or the calls companion.
 */
enum class AppMode {
    LEADER,
    CALLS;

    companion object {
        /**
         * True when this app has its own main screen to open, that is a launcher entry of its own.
         */
        fun isFullApp(context: Context): Boolean =
            context.packageManager.getLaunchIntentForPackage(context.packageName) != null
    }
}
