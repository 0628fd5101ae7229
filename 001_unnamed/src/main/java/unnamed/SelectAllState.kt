package unnamed

/**
 * What the select-all action of a selection mode offers: SELECT_ALL while something is unselected,
 * UNSELECT_ALL once all are selected, NONE when there is nothing to offer.
 */
enum class SelectAllState {
    NONE,
    SELECT_ALL,
    UNSELECT_ALL
}
