package calldetection

import com.tormetia.leader.R

/** The art of the call detection service's notification. */
object NotificationDrawables {
    val smallIcon: Int = R.drawable.ic_notification
}

/** The texts of the call detection service's notification. */
object NotificationStrings {
    val title: Int = R.string.leader_channel_name__caller_id
    val closeAction: Int = R.string.close
}
