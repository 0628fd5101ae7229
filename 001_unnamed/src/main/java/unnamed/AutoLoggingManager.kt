/*
 * Turns on auto-logging once server rules are loaded, and forwards activity resumes to
 * AutoLoggingHandler only after that. initializeAsync queues initialize, which runs fetchSettings
 * to parse the server rules and then sets the initialized flag that onActivityResumed reads. Each
 * method first asks CrashGuard whether it should return early, and reports any Throwable back to
 * CrashGuard.
 */
package unnamed

import android.app.Activity
import kotlin.jvm.JvmStatic

object AutoLoggingManager {
    /**
     * Set only at the end of initialize, so it stays false if the skip check returns early or an
     * exception is thrown.
     */
    private var initialized = false
    private val TAG = AutoLoggingManager::class.java.canonicalName

    fun initialize() {
        if (CrashGuard.isCrashing(AutoLoggingManager::class.java)) {
            return
        }
        try {
            val context = com.facebook.e.m()
            if (EventStoreProvider.shouldSkip(context)) {
                return
            }
            fetchSettings()
            initialized = true
        } catch (th: Throwable) {
            CrashGuard.handleError(th, AutoLoggingManager::class.java)
        }
    }

    @JvmStatic
    fun initializeAsync() {
        if (CrashGuard.isCrashing(AutoLoggingManager::class.java)) {
            return
        }
        try {
            try {
                com.facebook.e.u().execute(Runnable { initialize() })
            } catch (e: Exception) {
                AppInfoUtils.logError(TAG, e)
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, AutoLoggingManager::class.java)
        }
    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (CrashGuard.isCrashing(AutoLoggingManager::class.java)) {
            return
        }
        try {
            try {
                // Both checks are needed because the rules can still be empty after
                // initialization: fetchSettings returns silently when settings or server rules are
                // null. Any Exception thrown here is dropped without logging.
                if (initialized && ServerRule.getRules().isNotEmpty()) {
                    AutoLoggingHandler.onResumed(activity)
                }
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, AutoLoggingManager::class.java)
        }
    }

    fun fetchSettings() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val settings = FacebookSettingsFetcher.getSettings(com.facebook.e.n(), false) ?: return
            val serverRules = settings.serverRules ?: return
            ServerRule.parse(serverRules)
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
        }
    }
}
