/*
 * Renders the current-location place result using item_near_by_places. It matches only
 * PlaceResultCurrentLocation items, and onBind sets nothing on the row.
 */
package unnamed

import com.tormetia.leader.R

internal class NearbyPlacesItemDelegate : ItemBinder<PlaceResult.PlaceResultCurrentLocation>() {

    override val layoutId: Int get() = R.layout.item_near_by_places

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is PlaceResult.PlaceResultCurrentLocation

    override fun onBind(position: Int, item: PlaceResult.PlaceResultCurrentLocation, viewHolder: ViewHolder) {
    }
}
