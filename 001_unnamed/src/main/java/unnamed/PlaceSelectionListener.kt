package unnamed

import com.google.android.libraries.places.api.model.Place

/**
 * Hears what happens on the address search screen: a place or a typed address was picked, the
 * search was cancelled, a query was typed or the field cleared.
 */
interface PlaceSelectionListener {
    fun onPlaceSelected(place: Place)

    fun onAddressSelected(place: String)

    fun onCancelled()

    /** Hosts that follow the typed query override this; a host that only takes the result ignores it. */
    fun onSearchQuery(query: String) {}

    /** Hosts that keep the query override this; a host that only takes the result ignores it. */
    fun onClear() {}
}
