package unnamed

import com.google.android.libraries.places.api.model.AutocompletePrediction

/** Turns the Places predictions for a typed address into the rows of the address search list. */
interface PlacePredictionMapper {
    fun mapPredictions(predictions: List<AutocompletePrediction>): List<PlaceResult>
}
