package unnamed

/**
 * The activity lifecycle callbacks, one constant each.
 */
enum class ActivityLifecycleType {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    SAVE_INSTANCE_STATE,
    DESTROY
}
