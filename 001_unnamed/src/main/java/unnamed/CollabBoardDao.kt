package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * DAO для работы с досками
 */
interface CollabBoardDao : BaseDao<CollabBoardLocalDTO> {

    /**
     * Синхронно сохранить список досок в БД
     */
    fun saveAll(items: List<CollabBoardLocalDTO>) {
        // Synchronous. Delegates to saveItems with this DAO.
        DaoHelper.saveAll(this, items)
    }

    /**
     * Синхронно сохранить одну доску в БД
     */
    fun insertOne(item: CollabBoardLocalDTO): Long {
        // Synchronous. Returns whatever BaseDao.insert returns for the single item.
        return insert(item)
    }


    /**
     * Получить все доски из БД
     */
    fun getAllBoards(): Single<List<CollabBoardLocalDTO>>

    /**
     * Получить все доски для указанного workspace
     */
    fun getBoardsForWorkspace(workspaceId: String): Single<List<CollabBoardItem2>>

    /**
     * Получить конкретную доску по ID
     */
    fun getBoardById(boardId: Int): Single<CollabBoardItem2>

    /**
     * Synchronous, unlike the Single-returning queries, and the result is nullable.
     */
    fun getFirstBoardForWorkspace(workspaceId: String): CollabBoardLocalDTO?

    fun deleteByWorkspace(workspaceId: String): Completable

    /**
     * Synchronous, and takes no workspace filter.
     */
    fun deleteAll()

    /**
     * Обновляет время изменения порядка для доски
     */
    fun setOrderUpdated(id: Int, updatedAt: Long = currentTimeMillis()): Completable
}
