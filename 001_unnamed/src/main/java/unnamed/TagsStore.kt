package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * A BehaviorRelay replays the latest tag list to each new subscriber. hide() stops callers from
 * pushing values.
 */
class TagsStore: TagDao {

    private val tagsSubject = BehaviorRelay.create<List<Tag2>>()
    private val tagsObservable = tagsSubject.hide()

    override fun saveTags(tags: List<Tag2>) {
        tagsSubject.accept(tags)
    }
    override fun observeTags(): Observable<List<Tag2>> {
        return tagsObservable
    }
}
