/*
 * Reads the current locale from a Configuration, using the API 24 locale list or the older single
 * field, and parses "lang-region" codes into a Locale. For activities where isLeaderApp is true,
 * it sets the title from the manifest label resource and realigns the app's dark mode with the
 * system setting. Failures in either activity helper are swallowed.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale

fun Context.locale(): Locale {
    val configuration = resources.configuration
    return configuration.currentLocale()
}

fun Configuration.currentLocale(): Locale {
    // Configuration.getLocales needs API 24, so getLocaleCompat picks it or the older field;
    // index 0 is the primary locale.
    return getLocaleCompat(this) ?: Locale.getDefault()
}

/**
 * The default argument reads the system-wide configuration rather than an app or activity
 * configuration.
 */
fun getLocaleCompat(config: Configuration = Resources.getSystem().configuration): Locale? {
    return if (isSdkAtLeast(Build.VERSION_CODES.N)) {
        config.locales[0]
    } else {
        @Suppress("DEPRECATION")
        config.locale
    }
}

internal fun isSdkAtLeast(version: Int): Boolean = Build.VERSION.SDK_INT >= version

/**
 * Only the first "-" splits the code, so "en-US" gives language "en" and country "US", while
 * "zh-Hant-TW" gives country "Hant-TW". A code without "-" becomes a language-only Locale.
 */
fun parseLocale(code: String): Locale {
    return if (code.contains("-")) {
        val parts = code.split("-", limit = 2)
        Locale(parts[0], parts[1])
    } else {
        Locale(code)
    }
}

fun applyActivityLabel(activity: Activity) {

    if (activity.isLeaderApp()) {

        try {
            val info = activity.packageManager.getActivityInfo(
                activity.componentName,
                PackageManager.GET_META_DATA
            )

            // A labelRes of 0 means the activity declares no label resource, so the title is left
            // unchanged.
            if (info.labelRes != 0) {
                activity.setTitle(info.labelRes)
            }
        } catch (e: Exception) {
            // Fallback: leave default title
        }

    }
}

fun syncDarkMode(activity: Activity) {
    if (activity.isLeaderApp()) {
        try {
            // The system night flag comes from Resources.getSystem() and is compared with the
            // activity's own mode. Dark mode is reapplied only when the two differ, and the
            // application context's mode is logged alongside for comparison.
            val systemNightMode = (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val activityNightMode = activity.isDarkMode()
            if (systemNightMode != activityNightMode) {
                val applicationContextNightMode = activity.applicationContext.isDarkMode()
                AppLogger.logWarning(
                    "DarkMode",
                    "applicationContext:$applicationContextNightMode::activity:${activity.isDarkMode()}::system:$systemNightMode"
                )
                ThemeManager.applyDarkMode(systemNightMode)
            }
        } catch (e: Exception) {
        }
    }
}
