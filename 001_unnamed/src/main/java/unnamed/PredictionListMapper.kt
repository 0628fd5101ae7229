/*
 * Adapts PlacePredictionMapper.mapPredictions into an RxJava Function that converts each
 * autocomplete prediction list into PlaceResult items.
 */
package unnamed

import com.google.android.libraries.places.api.model.AutocompletePrediction
import io.reactivex.rxjava3.functions.Function

class PredictionListMapper(private val mapper: PlacePredictionMapper) :
    Function<List<AutocompletePrediction>, List<PlaceResult>> {
    override fun apply(t: List<AutocompletePrediction>): List<PlaceResult> {
        return mapper.mapPredictions(t)
    }

}
