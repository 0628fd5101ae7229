package unnamed

/**
 * A contact's value for one custom field, together with the field's definition.
 */
data class ContactInfo(
    val customFieldValue: CustomFieldValueDto2,
    val customField: CustomField3
) {
    /** The same value, under the name the contact editor reads it by. */
    val contactData: CustomFieldValueDto2
        get() = customFieldValue
}
