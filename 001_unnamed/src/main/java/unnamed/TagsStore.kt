/*
 * Keeps the latest saved tag list in a BehaviorRelay, so every observer gets the most recent list
 * at once, then each later save.
 */
package unnamed

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

class TagsStore: TagDao {

    private val tagsSubject = BehaviorRelay.create<List<Tag>>()
    private val tagsObservable = tagsSubject.hide()

    override fun saveTags(tags: List<Tag>) {
        tagsSubject.accept(tags)
    }
    override fun observeTags(): Observable<List<Tag>> {
        return tagsObservable
    }
}
