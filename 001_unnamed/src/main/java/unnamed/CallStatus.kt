package unnamed

/** Where the current phone call stands, as the floating call view follows it. */
enum class CallStatus {
    INCOMING,
    OUTGOING,
    ANSWERED,
    FINISHED,
}
