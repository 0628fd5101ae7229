/*
 * Records a contact as a recent search entry stamped with the current time, saving it through the
 * repository's saveHistory.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SearchHistorySaver(searchUseCase: SearchRepository) {
    private val saveHistoryFunction: (RecentSearchEntry) -> Completable = searchUseCase::saveHistory

    fun addToHistory(contactUuid: String) =
        Single.just(RecentSearchEntry.Contact(contactUuid, System.currentTimeMillis()))
            .flatMapCompletable(saveHistoryFunction)
}
