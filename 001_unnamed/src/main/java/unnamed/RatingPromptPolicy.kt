/*
 * Decides whether to show a rating prompt, using counters and timestamps read from
 * AppStatsCounter. It returns false whenever the stored rated version equals the current version
 * code. Otherwise it prompts on either a main path or a retry path that follows exactly one
 * "later" press.
 */
package unnamed

import android.text.format.DateUtils

class RatingPromptPolicy(private val appStatsCounter: AppStatsCounter) {
    fun isRatingPromptDue(): Boolean {
        val noRateUsClickedPreviously = appStatsCounter.lastRatedAppVersion != appStatsCounter.readAppVersionCode()
        val rateUsLaterClickedPreviously = appStatsCounter.numOfTimesRateUsLaterPressed != 0
        if (noRateUsClickedPreviously) {
            val currentTime = System.currentTimeMillis()
            // MINUTE_IN_MILLIS is 60000, so the last major upgrade must be more than one minute
            // old.
            val majorUpgradeInThePast = currentTime - appStatsCounter.lastAppMajorUpgradeTime > DateUtils.MINUTE_IN_MILLIS

            val onlyOneAppLaunch = appStatsCounter.numOfAppLaunches <= 1
            // Main path: more than one launch, an upgrade older than a minute, and "later" never
            // pressed.
            if (majorUpgradeInThePast && !onlyOneAppLaunch && !rateUsLaterClickedPreviously) {
                return true
            } else {
                val rateUsLaterClickedInThePast = System.currentTimeMillis() - appStatsCounter.rateUsLaterLastTimePressedAt > DateUtils.MINUTE_IN_MILLIS
                // Retry path: exactly one "later" press, made more than a minute ago. For example,
                // a press at t checked at t+61000 ms returns true, while a second press shuts this
                // path for good.
                return rateUsLaterClickedInThePast && appStatsCounter.numOfTimesRateUsLaterPressed == 1
            }
        } else {
            return false
        }
    }
}
