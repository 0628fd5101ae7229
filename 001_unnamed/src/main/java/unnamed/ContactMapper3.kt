/*
 * Converts a stored Contact into a CallerContact2 summary, then into a CallerContactItem for
 * display, with toModel adding the call count. toSummary keeps both a formatted and an unformatted
 * phone.
 */
package unnamed

class ContactMapper3(
    val phoneNumberHelper: PhoneNumberHelper,
    val contactDisplayUtils: ContactDisplayFormatter,
    val localContactRepository: ContactsRepository
) {

    fun toModel(source: CallerContact2, callsCount: Int): CallerContactItem {

        return CallerContactItem(
            contactUuid = source.contactUuid,
            workspaceId = source.workspaceId,
            icon = source.callerIcon,
            name = source.name,
            position = source.position,
            company = source.company,
            phone = source.normalizedPhone,
            spamCount = source.spamCount,
            bigSpammer = source.isBigSppammer,
            isCaller = source.phone.takeUnless { it == source.name }.orEmpty(),
            inAddressBook = source.isContactFromServer,
            isOneCall = callsCount == 1
        )
    }

    fun toSummary(source: Contact): CallerContact2 {
        val extendedData = localContactRepository.parseContactData(source.extendedData)
        // Reads the first phone from the parsed extended data, using an empty string when the data
        // or phone is missing. That value and the contact's first listed phone, or "", are passed
        // to orDefaultString.
        val formattedPhone = (extendedData?.phones?.firstOrNull()?.phone ?: "").orDefaultString(source.phones.firstOrNull() ?: "")
        return CallerContact2(
            contactUuid = source.uuid,
            workspaceId = source.label3,
            callerIcon = contactDisplayUtils.contactItemFor(source),
            name = contactDisplayUtils.nameWithFormattedPhone(source, formattedPhone),
            position = source.getDisplayJobTitle(),
            company = source.getDisplayCompany(),
            phone = phoneNumberHelper.formatNumber(formattedPhone),
            normalizedPhone = formattedPhone,
            spamCount = source.spamReportCount,
            isBigSppammer = source.isBigSpammer,
            isContactFromServer = source.isExistInAddressBook.not() && source.suggestName.isNotBlank(),
            addressBookContactLookupKey = source.addressBookContactLookupKey
        )
    }
}
