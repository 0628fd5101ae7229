/*
 * Declares the Retrofit HTTP endpoints for syncing a board's columns and items with the server,
 * with RxJava return types. Every call sends an Authorization header, which may be null, and a
 * workspace id header. Columns use the board path and items use board/items. Create and update
 * calls send lists in bulk and get back a list of per-entity results. Deletes send only uuid
 * strings and complete with no result. Reordering sends a CollabBoardOrderDTO either to one
 * column, addressed by its uuid in the path, or to the whole board.
 */
package unnamed

import ai.sync.calls.stream.sync.board.CollabBoardColumnItemsApiResult
import ai.sync.calls.stream.sync.board.CollabBoardItemsApiResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BoardApi2 {

	@POST("board")
	fun postColumns(
		@Header("Authorization") authHeader: String?,
		@Header("x-syncai-workspace-id") workspaceId: String,
		@Body items: List<@JvmSuppressWildcards BoardColumnDC>,
	): Single<List<CollabBoardColumnItemsApiResult>>

	@PUT("board")
	fun putColumns(
		@Header("Authorization") authHeader: String?,
		@Header("x-syncai-workspace-id") workspaceId: String,
		@Body items: List<@JvmSuppressWildcards BoardColumnDC>,
	): Single<List<CollabBoardColumnItemsApiResult>>


	@POST("board/items")
	fun postItems(
		@Header("Authorization") authHeader: String?,
		@Header("x-syncai-workspace-id") workspaceId: String,
		@Body items: List<@JvmSuppressWildcards CollabBoardItemDc>,
	): Single<List<CollabBoardItemsApiResult>>

	@PUT("board/items")
	fun putItems(
		@Header("Authorization") authHeader: String?,
		@Header("x-syncai-workspace-id") workspaceId: String,
		@Body items: List<@JvmSuppressWildcards CollabBoardItemDc>,
	): Single<List<CollabBoardItemsApiResult>>

	/**
	 * Delete board columns
	 **/
	@HTTP(method = "DELETE", path = "board", hasBody = true)
	fun deleteBoardColumns(
		@Header("Authorization") authHeader: String?,
		@Header("x-syncai-workspace-id") workspaceId: String,
		@Body items: List<String>,
	): Completable

	/**
	 * Delete board items
	 **/
	@HTTP(method = "DELETE", path = "board/items", hasBody = true)
	fun deleteBoardItems(
		@Header("Authorization") authHeader: String?,
		@Header("x-syncai-workspace-id") workspaceId: String,
		@Body uuids: List<String>,
	): Completable

	/**
	 * Update item order
	 **/
	@PUT("board/{columnUuid}/order")
	fun updateColumnOrder(
		@Header("Authorization") authHeader: String?,
		@Header("x-syncai-workspace-id") workspaceId: String,
		@Path("columnUuid") uuid: String,
		@Body order: CollabBoardOrderDTO,
	): Single<CollabBoardColumn>

	/**
	 * Update board order
	 **/
	@PUT("board/order")
	fun updateBoardOrder(
		@Header("Authorization") authHeader: String?,
		@Header("x-syncai-workspace-id") workspaceId: String,
		@Body order: CollabBoardOrderDTO,
	): Single<BoardResult>
}
