package unnamed

class MessageMapper {
    /**
     * Throws NullPointerException when uuid is null or receivedAt gives no formatted date.
     */
    fun map(message: BusinessCardMessage): ContactMessage =
        ContactMessage(
            uuid = message.uuid!!,
            label = message.message,
            sentAt = message.receivedAt.dateFormatted()!!,
        )
}
