package unnamed

/**
 * The custom field value as the server sends it; it is CustomFieldValueDC.
 */
typealias CustomFieldValueDto = CustomFieldValueDC
