package unnamed

/**
 * How a message to the chosen receivers is sent: a plain SMS, or an SMS that carries the user's
 * business card. Passed between screens by ordinal, so the order must stay.
 */
enum class MessageType {
    SMS,
    BUSINESS_CARD_SMS,
}
