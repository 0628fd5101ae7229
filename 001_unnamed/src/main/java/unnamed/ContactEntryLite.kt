package unnamed

/**
 * One tag-board card for the CSV export: the card's contact and the custom field values linked to
 * it (ContactExporter.toTagBoardDocument writes one row per entry).
 */
data class ContactEntryLite(
    val contact: BoardContact,
    val customFields: List<ContactInfo>
)
