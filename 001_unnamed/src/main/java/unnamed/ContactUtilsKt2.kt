package unnamed

/**
 * Null and blank ids are dropped, but order and duplicates are kept.
 */
fun List<SelectableItem>.collectNonBlankContactIds(): List<String> {
    return mapNotNull { it.contactId }.filter { it.isNotBlank() }
}

fun List<SelectableItem>.collectNonBlankEmails(): List<String> {
    return mapNotNull { it.email }.filter { it.isNotBlank() }
}

fun List<SelectableItem>.toContactSummaries(
    phoneNumberHelper: PhoneNumberHelper,
): List<ReceiverContactHolder> {
    // Deduplicates on the raw number before formatting, keeping the first item per number. For
    // example, A:"123" and B:"123" give one holder for A, but "123" and "1 23" give two.
    return this
        .mapNotNull { item -> item.phoneNumber?.takeIf { it.isNotBlank() }?.let { it to item } }
        .distinctBy { it.first }
        .map { (phone, item) ->
            ReceiverContactHolder(
                phone = phoneNumberHelper.formatPhoneNumber(phone),
                contactId = item.contactId,
                displayName = item.displayName,
                contactSubscriptionId = item.subscriptionId,
            )
        }
}

fun List<SelectableItem>.collectUuids(): List<String> {
    return map { it.uuid }.filter { it.isNotBlank() }
}
