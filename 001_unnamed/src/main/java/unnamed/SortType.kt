package unnamed

/**
 * How the contacts of a board column or tag are ordered. Parcels and the sort_type columns keep
 * the constant's name.
 */
enum class SortType {
    CUSTOM,
    ALPHABETICAL,
    CONTACTED,
    ADDED
}
