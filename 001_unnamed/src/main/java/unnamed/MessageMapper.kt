/*
 * Builds a ContactMessage from a BusinessCardMessage, passing receivedAt through
 * AppContainer.ofEpochMilli.
 */
package unnamed

class MessageMapper {
    /**
     * Throws NullPointerException when uuid is null.
     */
    fun map(message: BusinessCardMessage): ContactMessage =
        ContactMessage(
            id = message.uuid!!,
            message = message.message,
            receivedAt = AppContainer.ofEpochMilli(message.receivedAt),
        )
}
