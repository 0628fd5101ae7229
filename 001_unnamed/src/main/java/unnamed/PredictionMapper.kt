/*
 * Turns Places autocomplete predictions into an ordered list of place result entries.
 */
package unnamed

import com.google.android.libraries.places.api.model.AutocompletePrediction

internal class PredictionMapper : PlacePredictionMapper {

    override fun mapPredictions(predictions: List<AutocompletePrediction>): List<PlaceResult> {
        // With no predictions, the list holds only the map entry.
        if (predictions.isEmpty()) {
            return listOf(PlaceResult.PlaceResultMap)
        }

        val result = mutableListOf<PlaceResult>()

        result.add(PlaceResult.PlaceResultCurrentLocation)

        // Each prediction adds an address entry followed by a search entry, so two predictions
        // give current location, address, search, address, search, map.
        predictions.forEach { prediction ->
            val placeAddress = PlaceResult.PlaceAddress(
                id = prediction.placeId!!,
                mainAddress = prediction.getPrimaryText(null).toString(),
                extraAddress = prediction.getSecondaryText(null).toString(),
            )

            result.add(placeAddress)
            result.add(PlaceResult.PlaceResultSearch)
        }

        result.add(PlaceResult.PlaceResultMap)

        return result
    }
}
