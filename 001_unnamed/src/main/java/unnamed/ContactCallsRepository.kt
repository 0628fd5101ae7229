/*
 * Marked deprecated; streams CallerContact2 updates for a single contact uuid.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

@Deprecated("")
interface ContactCallsRepository {
    fun observeByContact(contactUuid: String): Observable<CallerContact2>
}
