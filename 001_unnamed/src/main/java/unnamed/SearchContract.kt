/*
 * Joins key storage and member email callbacks with observable filter mode, selected ids and
 * selection control for search.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import java.util.HashSet

interface SearchContract : PersistentKeyStore, MembersEmailsCallback {
  fun observeState(): Observable<FilterMode>
  fun observeSelectedIds(): Observable<HashSet<String>>
  fun isSelectionMode(): Boolean
  fun clearSelection()
}
