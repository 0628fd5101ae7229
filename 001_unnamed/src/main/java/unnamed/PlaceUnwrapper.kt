/*
 * Takes the Place out of a Resource through get(), after the view model's non-null filter.
 */
package unnamed

import com.google.android.libraries.places.api.model.Place
import io.reactivex.rxjava3.functions.Function

object PlaceUnwrapper : Function<Resource<Place>, Place> {
    override fun apply(t: Resource<Place>): Place {
        return t.get()
    }
}
