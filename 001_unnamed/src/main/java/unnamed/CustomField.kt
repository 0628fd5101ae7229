package unnamed

/**
 * The CSV import names a workspace's custom field CustomField; it is CustomField3.
 */
typealias CustomField = CustomField3
