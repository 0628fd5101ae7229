package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CollabBoardItemDao : BaseDao<CollabBoardItemLocalDTO> {

    /**
     * Default methods delegate to DaoHelper, so implementations only supply the query methods;
     * insert and insertAll come from BaseDao.
     */
    fun upsertAll(items: List<CollabBoardItemLocalDTO>) {
        DaoHelper.upsertAll(this, items)
    }

    /**
     * Goes straight to insert and returns its row id.
     */
    fun insertAndGetId(item: CollabBoardItemLocalDTO): Long {
        return insert(item)
    }


    fun getByContactUuids(contactUuids: List<String>): List<CollabBoardItemLocalDTO>

    fun delete(uuid: String)

    fun deleteByContactUuids(contactUuids: List<String>): Completable

    fun getByUuid(uuid: String): CollabBoardItemLocalDTO

    fun getByColumnUuid(columnUuid: String): List<CollabBoardItemLocalDTO>

    fun deleteByUuids(uuids: List<String>): Completable

    fun deleteAll()

    /**
     * Unlike the synchronous list getters, this returns a Single that emits the rows.
     */
    fun getByUuids(uuids: List<String>): Single<List<CollabBoardItemLocalDTO>>

    fun deleteByContactUuid(contactUuid: String): Completable

    /**
     * Separate from deleteByUuids, which removes the rows.
     */
    fun softDeleteByUuids(uuids: List<String>): Completable

    fun findByContactUuids(contactUuids: List<String>): List<CollabBoardItemLocalDTO>

    fun findByUuid(uuid: String): CollabBoardItemLocalDTO?

    fun findByContactUuid(contactUuid: String): CollabBoardItemLocalDTO?

    /** The item whose nextUuid is the given uuid. */
    fun findPrevious(uuid: String): CollabBoardItemLocalDTO?

    /** The items whose nextUuid is one of the given uuids. */
    fun findPreviousItems(uuids: List<String>): List<CollabBoardItemLocalDTO>
}
