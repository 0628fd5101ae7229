/*
 * Declares a source that can be cleared and that reports changes as Unit events.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface ClearableSource {
    fun clear()

    fun observeChanges(): Observable<Unit>
}
