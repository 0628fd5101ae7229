package unnamed

/**
 * Represents a board column for its menu: position, sort type and the menu options it offers.
 */
data class ContactColumnInfo (
    val position: Int,
    val columnId: String,
    val columnName: String,
    val sortType: SortType,
    val items: List<ColumnMenuOption>
)
