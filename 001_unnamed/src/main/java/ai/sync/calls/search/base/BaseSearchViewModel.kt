/*
 * Runs a text search through the injected search function, converts the returned items for
 * display, publishes them, and saves a history entry when a result is picked. Calling search
 * stores the query, cancels any search still running and starts a new one. Selecting an item
 * depends on that stored query. Errors from both the search and the history save are swallowed.
 */
package ai.sync.calls.search.base

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import unnamed.BaseViewModel
import unnamed.ListItem4
import unnamed.RecentSearchEntry
import unnamed.SearchItemListener
import unnamed.SingleLiveEvent
import unnamed.observeOnMainObservable
import unnamed.subscribeOnDefaultObservable

/**
 * Base ViewModel for search functionality.
 * Handles search queries, results management, and history tracking.
 */
abstract class BaseSearchViewModel(
    private val saveHistoryFunction: (RecentSearchEntry) -> Completable,
    private val searchFunction: (String, Int) -> Observable<Pair<List<ListItem4>, Int>>,
    private val convertFunction: (ListItem4) -> SearchItem
) : BaseViewModel(), SearchItemListener {

    val selectedItem = SingleLiveEvent<SearchItem>()

    private val queryCount = MutableLiveData<Int>()
    val searchResults = MutableLiveData<List<SearchItem>>()

    /**
     * Stays null until the first search; while it is null, a selection saves no history at all.
     */
    private var _query: String? = null
    private var searchDisposable: Disposable? = null

    /**
     * A contact is saved by uuid with the current time, an Empty divider saves nothing, and any
     * other item saves the current query text.
     */
    open fun onItemSelected2(item: SearchItem) {
        _query?.let { query ->
            val saveFunction = when (item) {
                is SearchItem.Contact -> saveHistoryFunction(
                    RecentSearchEntry.Contact(
                        item.contactUuid,
                        System.currentTimeMillis()
                    )
                )

                is SearchItem.Empty -> Completable.complete()
                else -> saveHistoryFunction(RecentSearchEntry.Query(query, System.currentTimeMillis()))
            }

            // Joining the composite disposable ties the save to the ViewModel's lifetime; failure
            // and completion both have no visible effect.
            addToCompositeDisposable(saveFunction.subscribeBy(
                onError = ::ignoreError,
                onComplete = { ignoreQuery(query) }
            ))
        }
    }

    private fun ignoreError(e: Throwable) = Unit
    private fun ignoreQuery(s: String) = Unit

    /**
     * Only the list half of each emitted pair is used. Contacts marked do-not-show are dropped
     * before dividers are added, so kept results A, B, C become A, EMPTY, B, EMPTY, C.
     */
    fun search(query: String) {
        _query = query
        // Disposing first stops an older, slower query from delivering results after this one and
        // overwriting them.
        searchDisposable?.dispose()
        // distinctUntilChanged skips a list equal to the previous one; the work runs on the
        // default scheduler and is delivered on the main thread, which the direct value assignment
        // below needs.
        val observableSearch = searchFunction(query, 100)
            .map { (result, _) ->
                // Separate every result after the first with an empty divider item
                result.asSequence().map(convertFunction)
                    .filterNot { it is SearchItem.Contact && it.isDoNotShowContact }
                    .mapIndexed { index, item ->
                        if (index == 0) listOf(item)
                        else listOf(SearchItem.Empty.EMPTY, item)
                    }.flatten().toList()
            }
            .distinctUntilChanged()
            .subscribeOnDefaultObservable()
            .observeOnMainObservable()


        searchDisposable = addToCompositeDisposable(observableSearch.subscribeBy(
            onError = ::ignoreError,
            onNext = { items ->
                searchResults.value = items
            }
        ))
    }

    /**
     * The selection event is set before the history save starts, so observers see it even if the
     * save fails.
     */
    override fun onItemSelected(item: SearchItem) {
        selectedItem.value = item
        onItemSelected2(item)
    }

}
