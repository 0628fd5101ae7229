package unnamed

/**
 * The title row of an exported CSV document: one column title per value.
 */
data class HeaderMapping(val values: List<String>)
