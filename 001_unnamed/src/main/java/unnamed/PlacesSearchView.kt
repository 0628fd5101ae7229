/*
 * Contract for a searchable place-result list with loading state, listener and selection by id.
 */
package unnamed

import androidx.lifecycle.LiveData

interface PlacesSearchView : SearchableList<PlaceResult> {

    fun setListener(listener: PlaceSelectionListener?)

    fun getResults2(): UnitSignal

    fun search2(search: String)
    val isLoading: LiveData<Boolean>

    fun selectPlace(placeId: String)
}
