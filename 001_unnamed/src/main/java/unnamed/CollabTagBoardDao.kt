/*
 * Room DAO for the collaboration tag boards table, used to read boards by id or workspace, stamp
 * reorder times and delete rows. Most calls are wrapped in RxJava types; deleteAll and
 * getFirstByWorkspace run synchronously.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardLocalDTO
import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface CollabTagBoardDao : BaseDao<CollabTagBoardLocalDTO> {

    /**
     * When called without updatedAt, it defaults to currentTimeMillis() at the moment of the call.
     */
    @Query("UPDATE collaboration_tag_board SET order_updated = :updatedAt WHERE id = :id")
    fun setOrderUpdated(id: Int, updatedAt: Long = currentTimeMillis()): Completable

    @Query("SELECT * FROM collaboration_tag_board WHERE id = :boardId LIMIT 1")
    fun getBoard(boardId: Int): Single<TagBoardItem>

    /**
     * Boards with a null workspace are returned for every workspace, sorted together with that
     * workspace's own boards.
     */
    @Query("SELECT * FROM collaboration_tag_board WHERE workspace_uuid = :workspaceId OR workspace_uuid IS NULL ORDER BY board_order_index")
    fun getBoardsByWorkspace(workspaceId: String): Single<List<TagBoardItem>>

    @Query("DELETE FROM collaboration_tag_board")
    fun deleteAll()

    /**
     * Unlike getBoardsByWorkspace, this leaves the rows that have a null workspace in place.
     */
    @Query("DELETE FROM collaboration_tag_board WHERE workspace_uuid = :workspaceId")
    fun deleteByWorkspace(workspaceId: String): Completable

    /**
     * Returns null when the workspace has no boards; null-workspace rows are not considered here.
     */
    @Query("SELECT * FROM collaboration_tag_board WHERE workspace_uuid = :workspaceId ORDER BY board_order_index ASC LIMIT 1")
    fun getFirstByWorkspace(workspaceId: String): CollabTagBoardLocalDTO?

    @Query("SELECT * FROM collaboration_tag_board")
    fun getAll(): Single<List<CollabTagBoardLocalDTO>>
}
