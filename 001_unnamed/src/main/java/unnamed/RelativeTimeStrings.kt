package unnamed

import com.tormetia.leader.R

/**
 * The string resources of relative times: "just now", "5 min ago", "3 h ago", "yesterday",
 * "2 days ago".
 */
object RelativeTimeStrings {
    val JUST_NOW = R.string.just_now
    val MINUTES_AGO = R.string.minutes_ago
    val HOURS_AGO = R.string.hours_ago
    val YESTERDAY = R.string.yesterday
    val DAYS_AGO = R.string.days_ago
}
