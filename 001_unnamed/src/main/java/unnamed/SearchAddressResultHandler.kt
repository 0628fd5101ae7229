/*
 * Turns a place pick, a typed address or a cancel into the activity's result and closes it; both
 * selections are wrapped as PlaceAddress and returned as RESULT_OK under the "key-selected-place"
 * extra.
 */
package unnamed

import ai.sync.calls.businesscard.feature.searchaddress.SearchAddressActivity
import android.app.Activity
import android.content.Intent
import com.google.android.libraries.places.api.model.Place

internal class SearchAddressResultHandler(private val activity: SearchAddressActivity) :
    PlaceSelectionListener {

    override fun onPlaceSelected(place: Place) {
        finishWithResult(place.toDisplayAddress())
    }

    override fun onAddressSelected(place: String) {
        finishWithResult(PlaceAddress(place))
    }

    fun finishWithResult(placeAddress: PlaceAddress) {
        val intent = Intent()
        intent.putExtra("key-selected-place", placeAddress)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun onCancelled() {
        // Cancel returns no data intent.
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
