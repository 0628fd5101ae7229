package unnamed

/**
 * The life of one sent SMS. DELIVERED, ERROR and CANCELED end it.
 */
enum class SmsStatus {
    SCHEDULING,
    SENDING,
    SENT,
    SENT_CONFIRMED,
    DELIVERED,
    ERROR,
    CANCELED
}
