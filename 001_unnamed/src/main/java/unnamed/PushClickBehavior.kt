package unnamed

/**
 * What a tap on a push notification does to the app's task: clear it and start afresh, bring the
 * app forward without restarting the open activity, or start the activity with no extra flags.
 */
enum class PushClickBehavior {
    RESET_TASK_STACK,
    ACTIVITY_PREVENT_RESTART,
    ACTIVITY_NO_FLAGS,
}
