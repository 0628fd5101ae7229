/*
 * Relays submitted tag lists to observers; hide() exposes a stream that observers cannot push
 * into.
 */
package unnamed

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable

class TagStore : TagSink {
    private val tagsSubject: Relay<List<Tag2>> = EventRelay.create()

    val tagsStream: Observable<List<Tag2>> = tagsSubject.hide()

    override fun observeTags(): Observable<List<Tag2>> = tagsStream

    override fun submit(items: List<Tag2>) {
        tagsSubject.accept(items)
    }
}
