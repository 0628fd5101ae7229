/*
 * Turns typed queries and place selections into RxJava pipelines and exposes their outcome as
 * LiveData. Queries are debounced, fetched as predictions, mapped and posted to results. A
 * selected place id is fetched and handed once to the listener, as is the first search2 value. The
 * prediction pipeline and PredictionErrorHandler feed one loading subject, which is throttled into
 * isLoading. Every subscription starts in init and joins the composite disposable.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.Place
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PlacesSearchViewModel(
    internal val context: Context,
    private val predictionUseCase: PlacesRepository,
    mapper: PlacePredictionMapper,
) : BaseViewModel(), PlacesSearchView {
    private val predictionsLiveData = MutableLiveData<List<PlaceResult>>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val results2: UnitSignal = UnitSignal()
    private val querySubject = BehaviorSubject.create<String>()
    private val placeIdSubject = PublishSubject.create<String>()
    private val searchSubject = PublishSubject.create<String>()
    /**
     * This is internal so PredictionErrorHandler can clear the loading state after an error.
     */
    internal val loadingSubject = BehaviorSubject.create<Boolean>()
    /**
     * publish().refCount() shares one upstream subscription between the logger and the retries,
     * and distinctUntilChanged drops repeated states.
     */
    private val connectivityObservable = context.isOnline.distinctUntilChanged().publish().refCount()
    var view: PlaceSelectionListener? = null
        private set

    init {
        connectivityObservable.subscribe(NetworkStateLogger).addToCompositeDisposable()
        // Debounce waits for a 300 ms pause in typing, and switchMap drops the fetch for an older
        // query once a newer one arrives.
        val base = querySubject.debounce(300, TimeUnit.MILLISECONDS)
            .doOnNext { loadingSubject.onNext(true) }
            .switchMap { query ->
                val o = predictionUseCase.fetchPredictions(query)
                    .doOnNext(PredictionLogger(query))
                    .doOnError(PredictionErrorHandler(this))
                // Errors that shouldRetry accepts are retried against the shared connectivity
                // stream, marking loading before each retry. Any other error becomes an empty
                // list, so a fetch failure does not end the outer stream.
                o.retryObservableWhenOnline(
                    isOnline = connectivityObservable,
                    errorFilter = {shouldRetry(it)},
                    beforeRetry = {loadingSubject.onNext(true)}
                )
                    .onErrorReturnItem(mutableListOf())
            }
            .startWith(Observable.just(mutableListOf()))
            .map(PredictionListMapper(mapper))
            .doOnNext { loadingSubject.onNext(false) }

        base.subscribeOnDefaultObservable()
            .observeOnMainObservable()
            .subscribe(PredictionsLiveDataSetter(predictionsLiveData))
            .addToCompositeDisposable()

        // A new id drops the pending fetch for the previous one. Errors become Resources, those
        // with null data are filtered out, and take(1) delivers only the first place.
        placeIdSubject
            .switchMap { placeId ->
                predictionUseCase.fetchPlace(placeId)
                    .doOnError(PlaceErrorHandler(this))
                    .map(PlaceResultMapper)
                    .onErrorReturn(ErrorToResultMapper)
            }
            .filter (NonNullPlaceFilter)
            .map(PlaceUnwrapper)
            .take(1)
            .subscribeObservableLogged(::dispatchPlaceSelected)
            .addToCompositeDisposable()

        // Only the first search2 value reaches the listener.
        searchSubject.take(1)
            .subscribeObservableLogged(::dispatchSearch)
            .addToCompositeDisposable()

        // false sets the initial state. throttleWithTimeout emits a value only after 200 ms of
        // quiet, so short loading flickers never show.
        loadingSubject
            .startWith(Observable.just(false))
            .throttleWithTimeout(200, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOnMainObservable()
            .subscribe(LiveDataBooleanSetter(loadingLiveData))
            .addToCompositeDisposable()
    }

    /**
     * Returns true for an ApiException while offline, or for any error FatalErrorChecker reports.
     */
    private fun shouldRetry(error: Throwable): Boolean {
        return when {
            error is ApiException && !context.isNetworkAvailable() -> true
            FatalErrorChecker.isFatal(error) -> true
            else -> false
        }
    }



    override fun setListener(listener: PlaceSelectionListener?) {
        view = listener
    }

    override fun search(query: String) = querySubject.onNext(query)

    private fun dispatchSearch(query: String) {
        view?.onSearchQuery(query)
    }

    override fun selectPlace(placeId: String) = placeIdSubject.onNext(placeId)

    override fun clear() {
        view?.onClear()
    }


    private fun dispatchPlaceSelected(place: Place) {
        view?.onPlaceSelected(place)
    }

    override fun getResults2(): UnitSignal {
        return results2
    }

    override val results: LiveData<List<PlaceResult>>
        get() = predictionsLiveData

    override val isLoading: LiveData<Boolean>
        get() = loadingLiveData

    override fun search2(search: String) {
        searchSubject.onNext(search)
    }
}
