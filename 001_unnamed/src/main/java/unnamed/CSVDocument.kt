package unnamed

/**
 * Parsed CSV content: its format, header mapping and contact rows.
 */
data class CSVDocument(val format: CsvFormat, val titleRow: HeaderMapping, val contactsRows: List<CsvContactRow>)
