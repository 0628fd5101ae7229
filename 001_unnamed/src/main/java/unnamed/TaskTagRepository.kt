/*
 * Contract for task groups keyed by collaboration tag, built on the generic tag-board repository
 * typed to tag board items, columns and column info. All three queries take the same tag list and
 * filters and return tag-to-group maps.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TaskTagRepository : CollabTagBaseRepository<CollabTagBoardItem, CollabTagBoardColumn2, CollabTagBoardColumnInfo> {
    fun getTasksByTag(
        tagsOrder: List<CollabTag2>,
        notShow: Boolean?,
        showAssigned: Boolean,
        filterAssigned: List<String>,
    ): Single<Map<CollabTag2, List<ContactTasksGroup>>>

    fun fetchTasksByTag(
        tagsOrder: List<CollabTag2>,
        notShow: Boolean?,
        showAssigned: Boolean,
        filterAssignedEmails: List<String>,
    ): Single<Map<CollabTag2, List<ContactTasksGroup>>>

    /**
     * Unlike the two Single-based queries, this returns an Observable that can emit more than one
     * map.
     */
    fun observeTasksByTag(
        tagsOrder: List<CollabTag2>,
        notShow: Boolean?,
        showAssigned: Boolean,
        filterAssignedEmails: List<String>,
    ): Observable<Map<CollabTag2, List<ContactTasksGroup>>>
}
