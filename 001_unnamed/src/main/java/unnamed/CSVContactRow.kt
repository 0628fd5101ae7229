/*
 * Holds one contact row of CSV fields as nullable strings, each defaulting to null, plus an
 * optional list of custom field values.
 */
package unnamed

/**
 * As a data class, rows with equal fields, including equal customFieldValues contents, compare and
 * hash equal.
 */
data class CSVContactRow(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,

    val webPage: String? = null,
    val notes: String? = null,
    val email: String? = null,
    val email2: String? = null,
    val email3: String? = null,

    val homePhone: String? = null,
    val homePhone2: String? = null,
    val mobilePhone: String? = null,
    val homeFax: String? = null,

    val homeAddress: String? = null,
    val jobTitle: String? = null,
    val businessAddress: String? = null,
    val otherPhone: String? = null,
    val otherAddress: String? = null,
    val categories: String? = null,

    val customFieldValues: List<String>? = null,
)
