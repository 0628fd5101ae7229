/*
 * Builds a PlaceAddress from a place's display name and formatted address.
 */
package unnamed

import com.google.android.libraries.places.api.model.Place

fun Place.toDisplayAddress(): PlaceAddress {
    val name = displayName
    val address = formattedAddress
    // With one part blank, the other is used, the address taking priority; with both blank the
    // result is null.
    val displayAddr = if (name.isNullOrBlank() || address.isNullOrBlank()) {
        when {
            address.isNullOrBlank().not() -> address
            name.isNullOrBlank().not() -> name
            else -> null
        }
    } else {
        // Name "Cafe" with address "1 Main St" gives "Cafe, 1 Main St"; an address that already
        // contains the name is used alone.
        if (address!!.contains(name!!)) {
            address
        } else {
            "$name, $address"
        }
    }
    return PlaceAddress(displayAddr)
}
