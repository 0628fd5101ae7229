/*
 * Parses the contact's extended data through the repository, returning null for blank data without
 * calling the parser.
 */
package unnamed

fun Contact.findContactRepo(
    repo: ContactsRepository
): ContactExtendedData? {
    return extendedData.takeIf { it.isNotBlank() }?.let { repo.parseContactData(it) }
}
