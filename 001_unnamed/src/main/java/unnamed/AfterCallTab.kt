package unnamed

/**
 * The tabs of the after-call screen.
 */
enum class AfterCallTab {
    CONTACT_DETAIL,
    BLOCK,
    NOTE,
    TAG,
    MESSAGE,
    REMINDER,
    TASK
}
