package unnamed

import ai.sync.calls.search.base.BaseSearchViewModel
import ai.sync.calls.search.base.SearchItemConverter

/** TaskSearchFragment's view model: every task whose text matches the query. */
class TaskSearchViewModel(
    searchUseCase: SearchRepository,
    searchConverter: SearchItemConverter
) : BaseSearchViewModel(
    saveHistoryFunction = searchUseCase::saveHistory,
    searchFunction = searchUseCase::searchByNameObservable,
    convertFunction = { searchConverter.toUiItem(it)!! }
)
