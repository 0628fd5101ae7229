package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** What the search screen suggests before a query: recent contacts, notes, files and tags. */
interface SuggestionSearchUseCase {
    fun observeSuggestData(): Observable<SuggestData>
    /** Contacts with files, up to 999. */
    fun observeContacts(): Observable<List<Contact>>
    /** Contacts with notes, up to 999. */
    fun getContacts(): Single<List<Contact>>
}
