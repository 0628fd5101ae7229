/*
 * Stores tag lists and exposes them as an RxJava Observable of lists.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface TagDao {
    fun saveTags(data: List<Tag>)

    fun observeTags(): Observable<List<Tag>>
}
