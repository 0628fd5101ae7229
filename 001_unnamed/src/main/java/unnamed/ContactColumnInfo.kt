package unnamed

/**
 * Represents a contact column with its sort type and items.
 */
data class ContactColumnInfo (
    val position: Int,
    val columnId: String,
    val columnName: String,
    val sortType: SortType,
    val items: List<ContactItem>
)
