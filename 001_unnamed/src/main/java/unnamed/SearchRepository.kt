/*
 * Defines searches over ListItem4 results as Single queries, with default Observable variants that
 * wrap a Single so it emits once and completes. Most searches take a maxResults cap and pair the
 * list with an Int. streamSearchResults is the only search declared directly as an Observable.
 * Remote search, fetching everything for a text and saving a recent-search entry as a Completable
 * complete the interface.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SearchRepository {
    /**
     * Implementers only supply searchSingle; this default turns its single result into a one-item
     * stream.
     */
    fun searchObservable(searchText: String, maxResults: Int): Observable<Pair<List<ListItem4>, Int>> = searchSingle(searchText, maxResults).toObservable()
    fun observeAll(searchText: String): Observable<List<ListItem4>> = fetchAllSingle(searchText).toObservable()
    fun searchFilteredObservable(searchText: String, maxResults: Int): Observable<Pair<List<ListItem4>, Int>> = searchFilteredSingle(searchText, maxResults).toObservable()
    fun searchByNameObservable(searchText: String, maxResults: Int): Observable<Pair<List<ListItem4>, Int>> = searchByNameSingle(searchText, maxResults).toObservable()
    fun searchCombinedObservable(searchText: String, maxResults: Int): Observable<Pair<List<ListItem4>, Int>> = searchCombinedSingle(searchText, maxResults).toObservable()

    fun searchSingle(searchText: String, maxResults: Int): Single<Pair<List<ListItem4>, Int>>
    fun searchFilteredSingle(query: String, maxResults: Int): Single<Pair<List<ListItem4>, Int>>
    fun searchByNameSingle(query: String, maxResults: Int): Single<Pair<List<ListItem4>, Int>>
    fun searchCombinedSingle(query: String, maxResults: Int): Single<Pair<List<ListItem4>, Int>>
    fun streamSearchResults(query: String, maxResults: Int): Observable<Pair<List<ListItem4>, Int>>
    fun fetchAllSingle(searchText: String): Single<List<ListItem4>>
    fun searchRemote(searchText: String, maxResults: Int, forceRemote: Boolean, onSearch: () -> Unit): Single<List<ListItem4>>
    fun saveHistory(query: RecentSearchEntry): Completable
}
