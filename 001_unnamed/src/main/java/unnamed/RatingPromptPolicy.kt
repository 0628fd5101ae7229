package unnamed

import android.text.format.DateUtils

class RatingPromptPolicy(private val appStatsCounter: AppStatsCounter) {
    fun isRatingPromptDue(): Boolean {
        // True when the last rated version differs from the current version code.
        val noRateUsClickedPreviously = appStatsCounter.getLastRatedAppVersion() != appStatsCounter.readAppVersionCode()
        val rateUsLaterClickedPreviously = appStatsCounter.numOfTimesRateUsLaterPressed != 0
        if (noRateUsClickedPreviously) {
            val currentTime = SystemUtils.getInstance().getCurrentTimeMillis()
            val majorUpgradeInThePast = currentTime - appStatsCounter.getLastAppMajorUpgradeTime() > DateUtils.MINUTE_IN_MILLIS

            val onlyOneAppLaunch = appStatsCounter.getNumOfAppLaunches() <= 1
            // Due when the major upgrade is over a minute old, there was more than one launch, and
            // "later" was never pressed.
            if (majorUpgradeInThePast && !onlyOneAppLaunch && !rateUsLaterClickedPreviously) {
                return true
            } else {
                // Otherwise due only if "later" was pressed exactly once, over a minute ago. A
                // second press stops prompts until the version changes.
                val rateUsLaterClickedInThePast = SystemUtils.getInstance().getCurrentTimeMillis() - appStatsCounter.getRateUsLaterLastTimePressedAt() > DateUtils.MINUTE_IN_MILLIS
                return rateUsLaterClickedInThePast && appStatsCounter.numOfTimesRateUsLaterPressed == 1
            }
        } else {
            return false
        }
    }
}
