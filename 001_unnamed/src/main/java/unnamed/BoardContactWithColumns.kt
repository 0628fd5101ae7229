/*
 * Bundles a board contact with its column names, custom fields and proposal flag.
 */
package unnamed

data class BoardContactWithColumns(
    val boardContact: BoardContact,
    val columns: List<String>,
    val customFields: List<ContactInfo>,
    val proposalsExist: Boolean
)
