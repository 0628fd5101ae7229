package unnamed

/**
 * One row of the address search list: a suggested address, or one of the fixed rows (the current
 * location, a search divider, the map).
 */
sealed class PlaceResult {
    /** A suggestion: the place's id and its address in two lines. */
    data class PlaceAddress(
        val id: String,
        val mainAddress: String,
        val extraAddress: String,
    ) : PlaceResult() {
        val placeId: String
            get() = id

        val primaryText: String
            get() = mainAddress

        val secondaryText: String
            get() = extraAddress
    }

    object PlaceResultCurrentLocation : PlaceResult()

    object PlaceResultSearch : PlaceResult()

    object PlaceResultMap : PlaceResult()
}
