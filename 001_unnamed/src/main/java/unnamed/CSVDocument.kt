package unnamed

import org.apache.commons.csv.CSVFormat

/**
 * Groups a CSV format with its header mapping and contact rows.
 */
data class CSVDocument(val format: CSVFormat, val titleRow: HeaderMapping, val contactsRows: List<CsvContactRow>)
