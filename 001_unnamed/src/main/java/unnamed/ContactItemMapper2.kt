package unnamed

class ContactItemMapper2(
    val localContactRepository: ContactsRepository,
    val contactDisplayUtils: ContactDisplayFormatter,
    val phoneNumberHelper: PhoneNumberHelper)
{
    fun toItem(message: BusinessCardMessageExtended): BoardItem.MessageItem {
        val formattedPhone = phoneNumberHelper.formatPhoneNumber(message.message.phoneNumber)
        val name = message.message.name
        val uuid = message.message.uuid
        val company = message.message.company
        val jobTitle = message.message.jobTitle
        val callTime = message.message.createdAt
        val isOutgoing = message.message.isOutgoing

        val boardMessage = BoardMessage(uuid, callTime, name, company, jobTitle, formattedPhone, isOutgoing)
        // The same formatted number goes into both the board message and the contact item, so the
        // two always match.
        val contactItem = createContactInfo(
            localContactRepository,
            contactDisplayUtils,
            message.contact,
            null,
            true,
            formattedPhone,
            note = null
        )
        // The callerIconState built by createContactInfo is replaced by the one contactItemFor
        // gives for the same contact.
        return BoardItem.MessageItem(
            boardMessage,
            contactItem.copy(
                callerIconState = contactDisplayUtils.contactItemFor(message.contact)
            )
        )
    }
}
