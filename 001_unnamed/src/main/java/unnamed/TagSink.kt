/*
 * Contract pairing submit for Tag2 lists with an Observable of Tag2 lists.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface TagSink {
    fun submit(items: List<Tag2>)

    fun observeTags(): Observable<List<Tag2>>
}
