package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SearchGateway {

    /**
     * Two results are equal only when both items and words lists are equal.
     */
    data class SearchResult(
        val items: List<SearchContactItem>,
        val words: List<String>
    ) {

        companion object {
            /**
             * One shared instance with no items and no words.
             */
            public val empty = SearchResult(listOf(), listOf())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchResult) return false

            if (items != other.items) return false
            if (words != other.words) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            // Same 31-multiplier combination a data class generates from items and words.
            result = 31 * result + words.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchResult(items=$items, words=$words)"
        }
    }

    /**
     * Unlike the search methods, takes no limit.
     */
    fun getSuggestions(query: String, workspaceId: String): Single<List<Tag>>

    fun saveHistory(history: RecentSearchEntry): Completable

    /**
     * The only search returning an Observable, so it can emit more than one list.
     */
    fun searchStream(query: String, limit: Int, workspaceId: String): Observable<List<SearchFileItem>>

    fun searchChats(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchContacts(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchCalls(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchFiles(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    /**
     * Matches on a uuid in place of free query text.
     */
    fun searchByUuid(uuid: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun searchMessages(query: String, limit: Int, workspaceId: String): Single<SearchResult>

    fun getTags(query: String, workspaceId: String): Single<List<Task2>>

    fun getLinkedItems(query: String, workspaceId: String): Single<List<NoteSnapshot>>
}
