/*
 * Loads parameter names from fetched app settings and removes them from Bundles. Every entry point
 * returns early while CrashShieldHandler marks the object as crashing, and passes throwables to it
 * instead of throwing. removeBlockedParams has no effect until initialize has loaded a non-empty
 * list.
 */
package unnamed

import android.os.Bundle
import org.json.JSONArray

/**
 * This class manages list of params that needs to be blocked
 */
object ParamBlocklist {
    private var enabled = false
    private var blocklist: HashSet<String> = HashSet()
    @JvmStatic
    fun initialize() {
        if (CrashShieldHandler.isObjectCrashing(ParamBlocklist::class.java)) return
        try {
            if (!enabled) {
                fetchBlocklist()
                // Becomes true only for a non-empty list, so a later initialize call fetches again
                // after an empty result.
                enabled = !blocklist.isEmpty()
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ParamBlocklist::class.java)
        }
    }

    @JvmStatic
    fun removeBlockedParams(parameters: Bundle?) {
        if (CrashShieldHandler.isObjectCrashing(ParamBlocklist::class.java)) return
        try {
            // A null bundle, or a call before a successful initialize, leaves the parameters
            // untouched.
            if (enabled && parameters != null) {
                for (param in blocklist) {
                    parameters.remove(param)
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ParamBlocklist::class.java)
        }
    }

    fun fetchBlocklist() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            val appInfo =
                FetchedAppSettingsManager.queryAppSettings(
                    com.facebook.e.n(), false
                )
            if (appInfo != null) {
                // A null parse result returns early and keeps the previous set.
                blocklist = parseBlocklist(appInfo.paramBlocklist) ?: return
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    /**
     * An Exception while parsing gives an empty set. Null comes back only while crashing, or after
     * a throwable reaches the outer handler.
     */
    fun parseBlocklist(paramValues: JSONArray): HashSet<String>? {
        return if (CrashShieldHandler.isObjectCrashing(
                this
            )
        ) null else try {
            try {
                AppInfoUtils.parseStringSet(paramValues)
                    ?: HashSet()
            } catch (e: Exception) {
                HashSet()
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            null
        }
    }
}
