/*
 * Wraps a fetched Place in a success Resource so it shares a type with error results.
 */
package unnamed

import com.google.android.libraries.places.api.model.Place
import io.reactivex.rxjava3.functions.Function

object PlaceResultMapper : Function<Place, Resource<Place>> {
    override fun apply(t: Place): Resource<Place> {
        return Resource.success(t)
    }
}
