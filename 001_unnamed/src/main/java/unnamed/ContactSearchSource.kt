/*
 * Describes a contact search: a query stream, the current query, a state, an active flag and the
 * selected ids. DEFAULT resolves to MaskedBackupProvider, and EMPTY serves where no search exists.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import java.util.HashSet

interface ContactSearchSource {
    fun observeQuery(): Observable<String>?
    val query: String?
    val searchState: TeamMember?
    val isActive: Boolean
    val selectedIds: HashSet<String>?

    companion object {

        val DEFAULT: ContactSearchSource = MaskedBackupProvider

        // Inactive, and every value, including the query stream, is null, so callers must handle a
        // null observable.
        val EMPTY: ContactSearchSource = object : ContactSearchSource {
            override val isActive: Boolean = false
            override val searchState: TeamMember? = null
            override val selectedIds: HashSet<String>? = null
            override val query: String? = null
            private val observable: Observable<String>? = null

            override fun observeQuery(): Observable<String>? {
                return observable
            }
        }
    }
}
