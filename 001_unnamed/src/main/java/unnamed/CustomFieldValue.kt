package unnamed

/** A contact's value for one custom field, under the name the contact repositories give it. */
typealias CustomFieldValue = CustomFieldValueDto2
