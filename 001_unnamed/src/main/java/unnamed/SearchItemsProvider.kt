/*
 * Turns a contact search query into sorted contact list rows. At most 100 results are fetched,
 * each is converted to a UI search item, and all are treated as contacts. Duplicates by contact
 * uuid are dropped, and contacts without phones are removed. The rest are sorted by display text
 * with the letter-first comparator. Each then becomes either a plain address-book row or a full
 * contact list row.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import ai.sync.calls.search.base.SearchItemConverter
import android.text.Spanned
import io.reactivex.rxjava3.core.Single

class SearchItemsProvider(
    private val searchUseCase: SearchRepository,
    private val searchConverter: SearchItemConverter,
    private val displayNameComparator: LetterFirstComparator
) {

    // Runs the search and keeps only the found items, dropping the count
    private val searchFunction = { query: String, limit: Int ->
        searchUseCase.searchCombinedSingle(query, limit).map { it.first }
    }
    private val convertFunction = searchConverter::toUiItem

    fun search(query: String): Single<List<ContactListItems>> {
        return searchFunction(query, 100)
            .map { it.map(convertFunction) }
            .map { items -> buildItems(items.map { it as SearchItem.Contact }) }
    }

    /**
     * distinctBy keeps the first item for each contact uuid, so search order decides which
     * duplicate survives.
     */
    private fun buildItems(search: List<SearchItem.Contact>) = search
        .distinctBy { it.contactUuid }
        .filter { it.phoneList.isNotEmpty() }
        .sortedWith { left, right ->
            displayNameComparator.compare(
                getDisplayText(left).toString(),
                getDisplayText(right).toString()
            )
        }
        .map<SearchItem.Contact, ContactListItems> { item ->
            val phone = item.phoneList.firstOrNull().orEmpty()
            // Address-book-only contacts get a row built from the display text and the first
            // phone; thanks to the filter above, that phone is never empty here. Other contacts
            // keep their uuid, workspace, tags and spam flag.
            if (
                item.isAddressBookOnlyContact
            ) ContactListItems.ContactItem(
                phoneList = item.phoneList,
                nameProp = getDisplayText(item),
                phoneProp = phone,
                photoProp = item.photo.urlOrNull.orEmpty(),
                photoAttrs = item.photo,
                lookupSettest = getDisplayText(item).toString()
            )
            else ContactListItems.ContactListItem(
                contactUuid = item.contactUuid,
                workspaceId = item.workspaceId,
                anchorContactId = item.anchorContactId,
                phoneProp = item.phone,
                phoneList = item.phoneList,
                photoAttrs = item.photo,
                nameProp = item.name,
                isBigSpammer = item.isBigSpamer,
                tagList = item.tagList,
                isWorkspaceMember = item.isDoNotShowContact,
                lookupSettest = item.name.toString()
            )
        }

    /**
     * Sorting and address-book rows use this text, built from the name with the formatted phone
     * passed to orDefaultSpanned.
     */
    private fun getDisplayText(contact: SearchItem.Contact): Spanned {
        return contact.name.orDefaultSpanned(contact.formattedPhone)
    }
}
