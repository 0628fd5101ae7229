/*
 * Declares local storage queries for collab tag board items: lookups by uuid, by contact and
 * column, by column, or by a uuid list, a stream of uuids created after a given time within given
 * columns, and several removals. Some return plain values directly; others return RxJava Single,
 * Observable or Completable.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface CollabTagBoardItemDao : BaseDao<CollabTagBoardItemLocalDTO> {

    fun findByUuid(uuid: String): CollabTagBoardItemLocalDTO

    fun getByUuid(uuid: String): CollabTagBoardItemLocalDTO

    fun getByContactAndColumn(contactUuid: String, columnUuid: String): CollabTagBoardItemLocalDTO

    fun getByColumnUuid(columnUuid: String): CollabTagBoardItemLocalDTO

    fun getByUuids(uuids: List<String>): Single<List<CollabTagBoardItemLocalDTO>>

    fun observeUuidsCreatedAfter(createdAfter: Long, columnUuids: List<String>): Observable<List<String>>

    fun markDeletedByUuids(uuids: List<String>): Completable

    fun deleteByUuid(uuid: String)

    fun removeForContacts(contactUuids: List<String>, columnUuid: String): Completable

    fun deleteAll()

    fun removeByUuids(uuids: List<String>): Completable

    fun removeForContactColumns(contactUuid: String, columnUuids: List<String>): Completable

    fun removeByContactAndColumn(contactUuid: String, columnUuid: String): Completable

    /**
     * Default bodies reuse the DAO's own queries, so implementations only declare the abstract
     * queries; insertAll and updateAll come from BaseDao.
     */
    fun remove(item: CollabTagBoardItemLocalDTO) {
        // Only the item's uuid decides which row is deleted; its other fields are ignored.
        deleteByUuid(item.uuid)
    }

    fun getRowId(item: CollabTagBoardItemLocalDTO): Long {
        // Getting the row id writes the item through insert, so this is not a read-only lookup.
        return insert(item)
    }
}
