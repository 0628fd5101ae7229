/*
 * List helpers over Receiver values: they pull out non-blank contact UUIDs or emails, and they
 * build one SMS recipient per distinct phone with a formatted number.
 */
package unnamed

/**
 * Collects contactUuid values, not display names, and drops null or blank ones; the filter is what
 * keeps the !! from failing.
 */
val List<Receiver>.nonEmptyNames: List<String>
    get() = map { it.contactUuid }.filter { !it.isNullOrBlank() }.map { it!! }.toList()

val List<Receiver>.nonEmptyEmails: List<String>
    get() = map { it.email }.filter { !it.isNullOrBlank() }.map { it!! }.toList()

/**
 * Distinct by phone number.
 * Reformat phone number
 */
fun List<Receiver>.toDistinctPhoneContacts(
    phoneNumberHelper: PhoneNumberHelper,
): List<SmsReceiver> {
    // Blank phones are removed first so the !! holds. Deduplication compares raw phone strings
    // before formatting, so the first receiver for each raw string wins, and two spellings of one
    // number both stay.
    return filter { !it.phone.isNullOrBlank() }
        .distinctBy { it.phone }
        .map { recepient ->
            SmsReceiver(
                phoneNumber = phoneNumberHelper.formatNumber(recepient.phone!!),
                contactUuid = recepient.contactUuid,
                displayName = recepient.displayName,
                simSubscriptionId = recepient.lastCallSimSubscriptionId,
            )
        }
        .toList()
}
