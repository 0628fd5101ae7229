/*
 * Wires SearchRepository's history-saving and combined-search functions into BaseSearchViewModel;
 * a null result from toUiItem throws NullPointerException.
 */
package unnamed

import ai.sync.calls.search.base.BaseSearchViewModel
import ai.sync.calls.search.base.SearchItemConverter

internal class SearchSource(
    searchUseCase: SearchRepository,
    searchConverter: SearchItemConverter
) : BaseSearchViewModel(
    saveHistoryFunction = searchUseCase::saveHistory,
    searchFunction = searchUseCase::searchCombinedObservable,
    convertFunction = { searchConverter.toUiItem(it)!! }
)
