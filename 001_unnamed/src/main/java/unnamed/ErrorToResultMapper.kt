/*
 * Turns any stream error into an error Resource of Place by wrapping the Throwable in a new
 * Exception.
 */
package unnamed

import com.google.android.libraries.places.api.model.Place
import io.reactivex.rxjava3.functions.Function

object ErrorToResultMapper : Function<Throwable, Resource<Place>> {
    override fun apply(t: Throwable): Resource<Place> {
        return Resource.error(Exception(t))
    }
}
