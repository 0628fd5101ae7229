package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SearchGateway {

    /**
     * Two results are equal only when both contacts and callerIds lists are equal.
     */
    data class SearchResult(
        val contacts: List<SearchContactItem>,
        val callerIds: List<String>
    ) {

        companion object {
            /**
             * One shared instance with no contacts and no caller ids.
             */
            public val empty = SearchResult(listOf(), listOf())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchResult) return false

            if (contacts != other.contacts) return false
            if (callerIds != other.callerIds) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contacts.hashCode()
            // Same 31-multiplier combination a data class generates from contacts and callerIds.
            result = 31 * result + callerIds.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchResult(contacts=$contacts, callerIds=$callerIds)"
        }
    }

    /**
     * Tag boards whose title holds the query. Unlike the search methods, takes no limit.
     */
    fun searchTags(query: String, workspaceId: String): Single<List<Tag>>

    fun saveHistory(history: RecentSearchEntry): Completable

    /**
     * The only search returning an Observable, so it can emit more than one list.
     */
    fun searchFiles(query: String, limit: Int, workspaceId: String): Observable<List<SearchFileItem>>

    fun searchContacts(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchByPhoneNumber(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchByCompany(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchByJobTitle(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchByEmail(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    /**
     * Matches on a uuid in place of free query text.
     */
    fun searchByUuid(uuid: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchTasks(query: String, workspaceId: String): Single<List<Task2>>

    fun searchNotes(query: String, workspaceId: String): Single<List<NoteSearchItem>>
}
