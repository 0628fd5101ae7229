/*
 * Immutable settings for the push-messaging module, created through the nested Builder because the
 * constructor is private. The builder starts with event auto-tracking on, no notification callback
 * and ACTIVITY_PREVENT_RESTART click behavior, and the callback is the only setting it lets
 * callers change. toString lists all three values.
 */
package unnamed

class MessagingPushModuleConfig private constructor(
    val autoTrackPushEvents: Boolean,
    val notificationCallback: NotificationExtender?,
    val pushClickBehavior: PushClickBehavior,
) : Module {

    class Builder {
        private var notificationCallback: NotificationExtender? = null
        private var autoTrackPushEvents: Boolean = true
        private var pushClickBehavior: PushClickBehavior =
            PushClickBehavior.ACTIVITY_PREVENT_RESTART

        fun withNotificationCallback(notificationCallback: NotificationExtender) = apply {
            this.notificationCallback = notificationCallback
        }

        fun build(): MessagingPushModuleConfig {
            return MessagingPushModuleConfig(
                autoTrackPushEvents,
                notificationCallback,
                pushClickBehavior
            )
        }
    }

    override fun toString(): String {
        return "MessagingPushModuleConfig(autoTrackPushEvents=$autoTrackPushEvents, notificationCallback=$notificationCallback, pushClickBehavior=$pushClickBehavior)"
    }

    companion object {
        fun createDefault(): MessagingPushModuleConfig {
            // Equivalent to a builder with no setters called, so it yields the defaults above.
            return Builder().build()
        }
    }
}
