package unnamed

import androidx.annotation.StringRes
import com.tormetia.leader.R

/**
 * The kind of a team notification. tag is the type text the server sends (and the system
 * notification's tag); messageRes is the text shown for it, formatted with the notification's
 * params.
 */
enum class NotificationType(val tag: String, @StringRes val messageRes: Int) {
    TASK_REMINDER("task_reminder", R.string.notification_task_callback_text),
    COLLAB_NEED_UPGRADE("collab_need_upgrade", R.string.notification_collab_need_upgrade),
    NOT_SUPPORTED("not_supported", R.string.notification_not_supported);

    companion object {
        /**
         * A type this version does not know gives NOT_SUPPORTED.
         */
        fun fromValue(value: String?): NotificationType = entries.find { it.tag == value } ?: NOT_SUPPORTED
    }
}
