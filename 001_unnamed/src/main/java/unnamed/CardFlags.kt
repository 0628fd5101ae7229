package unnamed

/**
 * What the address book holds for a phone number (ContactRepository2.getContactDetails): the
 * device contact's name line and company; isHidden when no device contact shows the number.
 */
data class CardFlags(
    val jobTitle: String?,
    val companyName: String?,
    val isHidden: Boolean,
)
