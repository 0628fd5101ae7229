package unnamed

import io.reactivex.rxjava3.core.Completable

interface TagRepository : Repository2<CollabTag> {
    /**
     * Returns a Completable, so success and errors arrive through it, not as a return value.
     */
    fun saveTags(tags: List<CollabTag>): Completable
}
