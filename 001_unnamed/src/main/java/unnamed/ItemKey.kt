/*
 * Keys a search contact by its names, phone and first email.
 */
package unnamed

internal fun SearchContactItem.buildKey() = ContactNameFormatter.buildName(
    name,
    contactName,
    suggestName,
    formattedPhone,
    emails?.firstOrNull().orEmpty(),
)
