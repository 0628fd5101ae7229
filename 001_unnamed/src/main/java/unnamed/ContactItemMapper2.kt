/*
 * Builds a board message item from an extended business card message. The phone is formatted once
 * and reused in both the board message and the contact info. The caller icon state built by
 * createContactInfo is then overridden with one derived from the message's contact.
 */
package unnamed

class ContactItemMapper2(
    val localContactRepository: ContactsRepository,
    val contactDisplayUtils: ContactDisplayFormatter,
    val phoneNumberHelper: PhoneNumberHelper)
{
    fun toItem(message: BusinessCardMessageExtended): BoardItem.MessageItem {
        val formattedPhone = phoneNumberHelper.formatNumber(message.message.phone)
        // A null uuid becomes an empty string instead of failing.
        val uuid = message.message.uuid.orEmpty()
        val callTime = message.message.createdAt

        val boardMessage = BoardMessage(uuid, callTime, message.message.message, message.message.contactId,
            message.message.contactWorkspaceId, formattedPhone, message.message.seen)
        val contactItem = createContactInfo(
            localContactRepository,
            contactDisplayUtils,
            message.contact,
            null,
            true,
            formattedPhone,
            boardItemAssigned = null
        )
        return BoardItem.MessageItem(
            boardMessage,
            contactItem.copy(
                callerIconState = contactDisplayUtils.contactItemFor(message.contact)
            )
        )
    }
}
