/*
 * Passes only those Place resources whose data field is non-null.
 */
package unnamed

import com.google.android.libraries.places.api.model.Place
import io.reactivex.rxjava3.functions.Predicate

object NonNullPlaceFilter : Predicate<Resource<Place>> {
    override fun test(t: Resource<Place>): Boolean {
        return t.data != null
    }
}
