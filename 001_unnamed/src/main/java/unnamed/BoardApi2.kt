package unnamed

import ai.sync.calls.stream.sync.board.CollabBoardColumnItemsApiResult
import ai.sync.calls.stream.sync.board.CollabBoardItemsApiResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Every call sends a nullable Authorization header and the x-syncai-workspace-id header, and
 * passes its list or order object as the request body.
 */
interface BoardApi2 {

	/**
	 * Same path and payload as putColumns; only the annotation differs.
	 */
	@eub("board")
	fun postColumns(
		@j18("Authorization") authHeader: String?,
		@j18("x-syncai-workspace-id") workspaceId: String,
		@kc1 items: List<@JvmSuppressWildcards CollabBoardColumnDc>,
	): Single<List<CollabBoardColumnItemsApiResult>>

	@gub("board")
	fun putColumns(
		@j18("Authorization") authHeader: String?,
		@j18("x-syncai-workspace-id") workspaceId: String,
		@kc1 items: List<@JvmSuppressWildcards CollabBoardColumnDc>,
	): Single<List<CollabBoardColumnItemsApiResult>>


	/**
	 * Item calls use board/items. Each returns one result list for the whole batch.
	 */
	@eub("board/items")
	fun postItems(
		@j18("Authorization") authHeader: String?,
		@j18("x-syncai-workspace-id") workspaceId: String,
		@kc1 items: List<@JvmSuppressWildcards CollabBoardItemDc>,
	): Single<List<CollabBoardItemsApiResult>>

	/**
	 * Same path and payload as postItems; only the annotation differs.
	 */
	@gub("board/items")
	fun putItems(
		@j18("Authorization") authHeader: String?,
		@j18("x-syncai-workspace-id") workspaceId: String,
		@kc1 items: List<@JvmSuppressWildcards CollabBoardItemDc>,
	): Single<List<CollabBoardItemsApiResult>>

	/**
	 * Delete board columns
	 **/
	@oz7(method = "DELETE", path = "board", hasBody = true)
	fun deleteBoardColumns(
		@j18("Authorization") authHeader: String?,
		@j18("x-syncai-workspace-id") workspaceId: String,
		@kc1 items: List<String>,
	): Completable

	/**
	 * Delete board items
	 **/
	@oz7(method = "DELETE", path = "board/items", hasBody = true)
	fun deleteBoardItems(
		@j18("Authorization") authHeader: String?,
		@j18("x-syncai-workspace-id") workspaceId: String,
		@kc1 uuids: List<String>,
	): Completable

	/**
	 * Update item order
	 **/
	@gub("board/{columnUuid}/order")
	fun updateColumnOrder(
		@j18("Authorization") authHeader: String?,
		@j18("x-syncai-workspace-id") workspaceId: String,
		@cwb("columnUuid") uuid: String,
		@kc1 order: CollabBoardOrderDTO,
	): Single<CollabBoardColumn>

	/**
	 * Update board order
	 **/
	@gub("board/order")
	fun updateBoardOrder(
		@j18("Authorization") authHeader: String?,
		@j18("x-syncai-workspace-id") workspaceId: String,
		@kc1 order: CollabBoardOrderDTO,
	): Single<BoardResult>
}
