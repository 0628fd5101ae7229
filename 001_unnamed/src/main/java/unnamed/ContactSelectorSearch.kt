/*
 * Looks up contacts for a selector. Raw results from the repository are turned into UI items, and
 * any the converter drops are skipped. The rest are cast to contacts and reduced to one entry per
 * distinct name, phone, phone list and photo, all inside one Single.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.search.base.SearchItem
import ai.sync.calls.search.base.SearchItemConverter
import android.text.Spanned
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ContactSelectorSearch(
    private val searchUseCase: SearchRepository,
    private val searchConverter: SearchItemConverter
) {

    /**
     * At most 100 results; with no local match the number is looked up remotely.
     */
    fun search(query: String, onRemote: () -> Unit = {}): Single<List<SearchItem.Contact>> {
        // Asks for at most 100 results and passes true and the onRemote callback through
        // unchanged.
        return searchUseCase
            .searchRemote(query, 100, true, onRemote)
            .map { items -> items.mapNotNull { searchConverter.toUiItem(it) } }
            .map { DistinctSelectorMapper.apply(it) }
    }

    /**
     * Every converted item must be a SearchItem.Contact, or the cast throws and the Single fails.
     */
    object DistinctSelectorMapper : Function<List<SearchItem>, List<SearchItem.Contact>> {
        override fun apply(t: List<SearchItem>) = t
            .map { it as SearchItem.Contact }
            .distinctBy { Selector(it.name, it.phone, it.phoneList, it.photo) }
    }

    /**
     * Data-class equality over these four fields is the key that distinctBy compares.
     */
    data class Selector(
        val name: Spanned,
        val phone: String,
        val phoneList: List<String>,
        val photo: IconState
    )
}
