/*
 * Flattens a CSV contact row into search terms, main fields first, then custom values.
 */
package unnamed

fun CsvContactRow.collectSearchTerms(): List<String> {
    // Eighteen entries in fixed order, with null written as "", so each field always keeps its
    // position.
    val mainFields = listOf(
        firstName ?: "",
        middleName ?: "",
        lastName ?: "",
        webPage ?: "",
        notes ?: "",
        email ?: "",
        email2 ?: "",
        email3 ?: "",
        homePhone ?: "",
        homePhone2 ?: "",
        mobilePhone ?: "",
        homeFax ?: "",
        homeAddress ?: "",
        jobTitle ?: "",
        businessAddress ?: "",
        otherPhone ?: "",
        otherAddress ?: "",
        categories ?: ""
    )

    // A null custom list adds no entries, and null values inside it become "".
    val customFields = customFieldValues.orEmpty()
        .map { it ?: "" }

    return mainFields + customFields
}
