package unnamed

import ai.sync.calls.search.base.BaseSearchViewModel
import ai.sync.calls.search.base.SearchItemConverter

/** TagSearchFragment's view model: the query is a tag's uuid (ContactActionRouter2.openTagSearch); finds the contacts with that tag. */
class TagSearchViewModel(
    searchUseCase: SearchRepository,
    searchConverter: SearchItemConverter
) : BaseSearchViewModel(
    saveHistoryFunction = searchUseCase::saveHistory,
    searchFunction = { uuid, limit -> searchUseCase.searchSingle(uuid, limit).toObservable() },
    convertFunction = { searchConverter.toUiItem(it)!! }
)
