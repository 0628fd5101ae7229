/*
 * Streams TaskState updates for the contact with the given uuid.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface ContactUpdateSource {
    fun observeContact(uuid: String): Observable<TaskState>
}
