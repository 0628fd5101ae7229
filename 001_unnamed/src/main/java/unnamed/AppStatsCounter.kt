/*
 * Persists launch and rate-prompt counters in SharedPreferences and resets them when the app's
 * major.minor version code rises. Constructing an instance counts one launch and then runs
 * checkAppUpgrade, so a reset on a new version overwrites the just-incremented launch count with
 * 1. Each property reads or writes its own preference key on every access, with no cached copy.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class AppStatsCounter(
    private val preferences: SharedPreferences,
    private val context: Context
) {



    /**
     * Stores the same major*100+minor code that checkAppUpgrade compares, or 0 if parsing fails.
     */
    fun markRatedVersion() {
        lastRatedAppVersion = readAppVersionCode()
    }

    fun checkAppUpgrade() {
        val appVersionMajor = readAppVersionCode()

        Logger.log(LogCategory.NAVIGATION, { "checkAppWasUpgraded appVersionMajor $appVersionMajor" })

        Logger.log(LogCategory.NAVIGATION, { "lastRatedAppVersion $lastRatedAppVersion" })

        Logger.log(LogCategory.NAVIGATION, { "lastAppVersionMajorResetStats $lastAppMajorResetStats" })

        // A failed parse yields 0, which never exceeds the stored value (default 0), so it cannot
        // trigger a reset.
        if (appVersionMajor > lastAppMajorResetStats) {
            lastAppMajorResetStats = appVersionMajor

            lastAppMajorUpgradeTime = AppContainer.now().toEpochMilli()

            // reset stats
            numOfAppLaunches = 1

            rateUsLaterLastTimePressedAt = 0

            numOfTimesRateUsLaterPressed = 0
        }
    }

    fun readAppVersionCode(): Int {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

        val appVersionMajor: Int
        val verStr = packageInfo.versionName
        try {
            val v = (verStr ?: "").split(".")
            // For versionName "2.15.3" this gives 2*100+15 = 215; a name without a dot such as "3"
            // throws on v[1] and returns 0, and a null name also ends up returning 0.
            appVersionMajor = v[0].trim().toInt() * 100 + v[1].trim().toInt()
        } catch (e: Exception) {
            Logger.logError(LogCategory.NAVIGATION, { "parse app version number error $verStr" }, e)

            return 0
        }

        return appVersionMajor
    }


    fun recordRateUsLaterPressed() {
        // The increment is a read of the preference followed by a separate write.
        numOfTimesRateUsLaterPressed++
        rateUsLaterLastTimePressedAt = System.currentTimeMillis()
    }

    var lastAppMajorUpgradeTime: Long
        get() = preferences.getLong("last_app_major_upgrade_time", 0)
        set(value) = preferences.edit { putLong("last_app_major_upgrade_time", value) }


    var lastAppMajorResetStats: Int
        get() = preferences.getInt("last_app_major_reset_stats", 0)
        set(value) = preferences.edit { putInt("last_app_major_reset_stats", value) }

    var lastRatedAppVersion: Int
        get() = preferences.getInt("last_rated_app_version", 0)
        set(value) = preferences.edit { putInt("last_rated_app_version", value) }


    var numOfAppLaunches: Int
        get() = preferences.getInt("num_of_app_launches", 0)
        set(value) = preferences.edit { putInt("num_of_app_launches", value) }

    var numOfTimesRateUsLaterPressed: Int
        get() = preferences.getInt("num_of_times_rate_us_later_pressed", 0)
        set(value) = preferences.edit { putInt("num_of_times_rate_us_later_pressed", value) }


    var rateUsLaterLastTimePressedAt: Long
        get() = preferences.getLong("rate_us_later_last_time_pressed_at", 0)
        set(value) = preferences.edit { putLong("rate_us_later_last_time_pressed_at", value) }

    init {
        // Logs the count as stored before this launch is added.
        Logger.log(LogCategory.NAVIGATION, { "AppStatsCounter init numOfAppLaunches $numOfAppLaunches" })

        numOfAppLaunches++

        checkAppUpgrade()
    }

    companion object

}
