/*
 * Turns a list of selected items into lists of ids, emails or SMS receivers, dropping blank values
 * and keeping list order.
 */
package unnamed

fun List<SelectableItem3>.collectNonBlankContactIds(): List<String> {
    return map { it.contactUuid }.filter { it.isNotBlank() }
}

fun List<SelectableItem3>.collectNonBlankEmails(): List<String> {
    return mapNotNull { it.email }.filter { it.isNotBlank() }
}

fun List<SelectableItem3>.toContactSummaries(
    phoneNumberHelper: PhoneNumberHelper,
): List<SmsReceiver> {
    // Items with a blank phone are skipped, and for a phone seen twice only the first item is
    // kept, so two items sharing one number give a single receiver.
    return this
        .mapNotNull { item -> item.normalizedPhone.takeIf { it.isNotBlank() }?.let { it to item } }
        .distinctBy { it.first }
        .map { (phone, item) ->
            SmsReceiver(
                phoneNumber = phoneNumberHelper.formatNumber(phone),
                contactUuid = item.contactUuid,
                displayName = item.displayName,
                simSubscriptionId = item.lastCallSimSubscriptionId,
            )
        }
}

fun List<SelectableItem3>.collectUuids(): List<String> {
    return map { it.uuid }.filter { it.isNotBlank() }
}
