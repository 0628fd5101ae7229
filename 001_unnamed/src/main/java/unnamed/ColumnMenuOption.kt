package unnamed

/**
 * An entry a board column's menu offers; the menu hides the entries a column's options leave out.
 */
enum class ColumnMenuOption {
    CLEAR_COLUMN,
    EXPORT_TO_CSV,
    MULTIPLE_SELECTION,
    SORT_BY,
    REMOVE_COLUMN,
}
