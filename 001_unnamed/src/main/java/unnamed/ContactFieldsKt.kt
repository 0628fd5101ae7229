package unnamed

/**
 * All four fields share one enabled flag, which defaults to false.
 */
fun createContactFields(isEnabled: Boolean = false) = CustomerDetails(
    listOf(
        Label("email", isEnabled),
        Label("fax", isEnabled),
        Label("address", isEnabled),
        Label("phone", isEnabled),
    ),
)

/** Text before the "#" marker, or null when the title is null, starts with it or has none. */
fun extractTitlePrefix(title: String?): String? {
    // A leading "#" gives null, not an empty prefix. For example, "Work#1" gives "Work".
    if (title != null && !title.startsWith("#")) {
        val index = title.indexOf("#")
        if (index < 0) return null
        return title.substring(0, index)
    }
    return null
}
