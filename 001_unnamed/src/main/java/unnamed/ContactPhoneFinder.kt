package unnamed

/**
 * Returns the first stored phone whose digits-only form the helper counts as mobile, or null when
 * none is.
 */
fun PhoneNumberHelper.findFirstMatchingPhone(contact: Contact) : String? {
    contact.phones.forEach{
        val normalizedNumber = this.toDigits(it)
        if (this.isMobileNumber(normalizedNumber)) {
            return it
        }
    }
    return null
}
