/*
 * Retrofit interface for the tag-board endpoints: columns at tag-board, items at tag-board/items,
 * and ordering at tag-board/order and tag-board/{board_column_uuid}/order. Every call takes the
 * Authorization header value and the workspace id header as parameters, so callers supply both on
 * each invocation. Creates use POST and return result lists, the other column and item calls send
 * their lists through PUT, and deletes send a list of string ids in a DELETE body. Each call
 * returns an RxJava Single or Completable that sends nothing until subscribed.
 */
package unnamed

import ai.sync.calls.stream.sync.tagboard.CollabTagBoardColumnItemsApiResult
import ai.sync.calls.stream.sync.tagboard.CollabTagBoardItemsApiResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TagBoardApi {

    @POST("tag-board")
    fun createTagBoardColumns(
        @Header("Authorization") authorization: String, @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body column: List<CollabTagBoardColumnItem>
    ):
            Single<List<CollabTagBoardColumnItemsApiResult>>

    @HTTP(hasBody = true, method = "DELETE", path = "tag-board")
    fun deleteTagBoardColumns(
        @Header("Authorization") authorization: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body columns: List<String>
    ):
            Completable

    /**
     * Sends the given columns as a PUT body to tag-board and returns the server's result list.
     */
    @PUT("tag-board")
    fun getTagBoardColumns(
        @Header("Authorization") authorization: String, @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body column: List<CollabTagBoardColumnItem>
    ):
            Single<List<CollabTagBoardColumnItemsApiResult>>

    @PUT("tag-board/order")
    fun updateColumnOrder(
        @Header("Authorization") authorization: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body order: CollabTagBoardOrderDC
    ):
            Single<BoardResult>

    @PUT("tag-board/items")
    fun getTagBoardItems(
        @Header("Authorization") authorization: String, @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body item: List<CollabTagBoardItemDC>
    ): Single<List<CollabTagBoardItemsApiResult>>

    @POST("tag-board/items")
    fun createTagBoardItems(
        @Header("Authorization") authorization: String, @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body item: List<CollabTagBoardItemDC>
    ): Single<List<CollabTagBoardItemsApiResult>>

    @HTTP(hasBody = true, method = "DELETE", path = "tag-board/items")
    fun deleteTagBoardItems(
        @Header("Authorization") authorization: String, @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body item: List<String>
    ): Completable

    /**
     * The column uuid is substituted into the URL path, which Retrofit URL-encodes by default.
     */
    @PUT("tag-board/{board_column_uuid}/order")
    fun updateItemOrder(
        @Header("Authorization") authorization: String, @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Path("board_column_uuid") columnUuid: String, @Body order: CollabTagBoardOrderDC
    ):
            Single<ColumnResponse>
}
