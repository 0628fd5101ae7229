package unnamed

/**
 * Compares this and [data] ignoring the isAddressBookNumber field of their phones.
 */
fun ContactExtendedData.sameAddressBookNumbers(data: ContactExtendedData): Boolean {
    // Both sides are set to false first, so phones that differ only in isAddressBookNumber compare
    // equal.
    return withAddressBookNumber(false) == data.withAddressBookNumber(false)
}

/**
 * Returns a copy whose phones all carry the given isAddressBookNumber value.
 */
fun ContactExtendedData.withAddressBookNumber(isAddressBookNumber: Boolean): ContactExtendedData {
    // Only phones is replaced; every other field is copied as is.
    return copy(phones = phones.map { it.copy(isAddressBookNumber = isAddressBookNumber) })
}
