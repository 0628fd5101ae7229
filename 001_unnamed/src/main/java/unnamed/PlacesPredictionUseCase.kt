/*
 * Turns Places SDK Task callbacks into Observables for place lookup by id and for autocomplete
 * predictions. Each subscription builds one request, sends it through the client and wires success
 * to onNext and failure to onError; neither stream calls onComplete. Disposing only logs through
 * AppLogger, since the cancellable does not touch the Task.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

open class PlacesPredictionUseCase(private val client: PlacesClient) {
    fun fetchPlace(placeId: String): Observable<Place> {
        return Observable.create { emitter ->
            subscribeFetchPlace(placeId, emitter)
        }
    }

    fun fetchPredictions(query: String): Observable<MutableList<AutocompletePrediction>> {
        return Observable.create { emitter ->
            subscribePredictions(query, emitter)
        }
    }

    private fun subscribePredictions(
        q: String,
        emitter: ObservableEmitter<MutableList<AutocompletePrediction>>
    ) {
        // A fresh session token is made for every subscription, so no two queries share a session.
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(AutocompleteSessionToken.newInstance())
            .setQuery(q)
            .build()

        client.findAutocompletePredictions(request)
            .addOnSuccessListener {
                emitPredictions(emitter, it)
            }
            .addOnFailureListener {
                emitPredictionError(emitter, it)
            }

        // Runs on dispose; a later success is dropped by the emitter, while a later failure goes
        // to RxJavaPlugins.onError.
        emitter.setCancellable {
            logPredictionUnsubscribed()
        }
    }

    private fun logPredictionUnsubscribed() {
        AppLogger.instance.logInfo("Places", "getPlacePredictions: Unsubscribed")
    }

    private fun emitPredictionError(
        emitter: ObservableEmitter<MutableList<AutocompletePrediction>>,
        it: Exception
    ) {
        emitter.onError(it)
    }

    private fun emitPredictions(
        emitter: ObservableEmitter<MutableList<AutocompletePrediction>>,
        it: FindAutocompletePredictionsResponse
    ) {
        // Emits the whole prediction list as one item; an empty list is still emitted.
        emitter.onNext(it.autocompletePredictions)
    }

    private fun subscribeFetchPlace(placeId: String, emitter: ObservableEmitter<Place>) {
        // Only the fields in PLACE_FIELDS are requested, so other Place getters return null.
        val request = FetchPlaceRequest.builder(placeId, PLACE_FIELDS).build()

        client.fetchPlace(request)
            .addOnSuccessListener {
                emitFetchedPlace(emitter, it)
            }
            .addOnFailureListener {
                emitFetchError(emitter, it)
            }

        emitter.setCancellable {
            logFetchUnsubscribed()
        }
    }

    private fun logFetchUnsubscribed() {
        AppLogger.instance.logInfo("Places", "getPlaceById: Unsubscribed")

    }

    private fun emitFetchError(emitter: ObservableEmitter<Place>, it: java.lang.Exception) {
        emitter.onError(it)
    }

    private fun emitFetchedPlace(emitter: ObservableEmitter<Place>, it: FetchPlaceResponse) {
        // One Place per subscription; the stream then stays open with no completion.
        emitter.onNext(it.place)
    }

    companion object {
        /**
         * Field mask for every fetchPlace call; a field added here becomes available on emitted
         * Places.
         */
        private val PLACE_FIELDS = listOf(
            Place.Field.ID,
            Place.Field.DISPLAY_NAME,
            Place.Field.FORMATTED_ADDRESS,
            Place.Field.LOCATION
        )
    }
}
