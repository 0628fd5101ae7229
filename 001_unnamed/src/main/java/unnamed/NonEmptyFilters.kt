/*
 * Extensions that filter a CustomFieldValuesList into a new list and test whether it has any
 * entries.
 */
package unnamed

fun CustomFieldValuesList.filterNonBlank(): CustomFieldValuesList {
    return filterBy(::hasText)
}

fun CustomFieldValuesList.isNotEmpty(): Boolean {
    return values.isNotEmpty()
}

fun CustomFieldValuesList.filterBy(predicate: (ContactEntry) -> Boolean): CustomFieldValuesList {
    return CustomFieldValuesList(values.filter(predicate))
}

/**
 * A value that is null, empty or only whitespace counts as having no text.
 */
private fun hasText(entry: ContactEntry): Boolean {
    return !entry.value.isNullOrBlank()
}
