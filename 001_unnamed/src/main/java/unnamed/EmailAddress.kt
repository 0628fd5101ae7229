package unnamed

/**
 * An email address of an address-book contact, with the kind the address book gives it.
 */
data class EmailAddress(
    val type: EmailType,
    val address: String,
)
