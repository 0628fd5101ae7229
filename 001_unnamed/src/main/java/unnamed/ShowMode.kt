package unnamed

/** When a queued call action may run: while the call rings, while it is on, or once it has ended. */
enum class ShowMode {
    SHOW_INCOMING_CALL,
    SHOW_DURING_CALL,
    SHOW_AFTER_CALL,
}
