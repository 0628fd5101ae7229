/*
 * Declares Retrofit GET calls for incremental update streams. Each returns a Single that makes one
 * request per subscription. fetchStreamVersion takes only the Authorization header, and every
 * other call pages one resource path using worker, length and update_token. The ForWorkspace half
 * repeats the same fourteen paths and adds a non-null workspace id header. Paths have no leading
 * slash, so Retrofit resolves them against the base URL's path.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SyncUpdatesApi {

    /**
     * Takes no paging arguments and decodes StreamVersionResponse, while every update call decodes
     * UpdatesResponse.
     */
    @GET("stream/version")
    fun fetchStreamVersion(@Header("Authorization") authHeader: String): Single<StreamVersionResponse>

    /**
     * worker and updateToken are nullable, and Retrofit drops null header and query values, while
     * length is an Int and is always sent. For example, (auth, null, 50, null) requests
     * stream/updates/board-items?length=50 with only the Authorization header.
     */
    @GET("stream/updates/board-items")
    fun fetchBoardItemUpdates(
            @Header("Authorization") authHeader: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Same parameters as fetchBoardItemUpdates, for the board-columns stream. Passing a token adds
     * it after length, as in length=20&update_token=abc.
     */
    @GET("stream/updates/board-columns")
    fun fetchBoardColumnUpdates(
            @Header("Authorization") authHeader: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Tasks stream. A failed HTTP status or a network error reaches subscribers as onError rather
     * than as an UpdatesResponse.
     */
    @GET("stream/updates/tasks")
    fun fetchTaskUpdates(
            @Header("Authorization") authHeader: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Contacts stream. The header named worker is sent only when a non-null value is passed.
     */
    @GET("stream/updates/contacts")
    fun fetchContactUpdates(
        @Header("Authorization") authHeader: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Notes stream. No bound is applied to length here, so zero or negative values are sent
     * unchanged.
     */
    @GET("stream/updates/notes")
    fun fetchNoteUpdates(
            @Header("Authorization") authHeader: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Files stream. The call is made per subscription, so subscribing twice to one returned Single
     * issues two requests.
     */
    @GET("stream/updates/files")
    fun fetchFileUpdates(
            @Header("Authorization") authHeader: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Tags stream, with the same header and query rules as fetchBoardItemUpdates.
     */
    @GET("stream/updates/tags")
    fun fetchTagUpdates(
            @Header("Authorization") authHeader: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Tag-links stream. The Authorization value is sent verbatim, so any scheme prefix must
     * already be part of authHeader.
     */
    @GET("stream/updates/tag-links")
    fun fetchTagLinkUpdates(
            @Header("Authorization") authHeader: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Notifications stream, paged like the others through length and update_token.
     */
    @GET("stream/updates/notifications")
    fun fetchNotificationUpdates(
        @Header("Authorization") authHeader: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Custom-fields stream. Their values come separately from fetchCustomFieldValueUpdates on the
     * custom-field-values path.
     */
    @GET("stream/updates/custom-fields")
    fun fetchCustomFieldUpdates(
        @Header("Authorization") authHeader: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Custom-field-values stream, with the same nullable worker and token handling as the other
     * update calls.
     */
    @GET("stream/updates/custom-field-values")
    fun fetchCustomFieldValueUpdates(
        @Header("Authorization") authHeader: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Price-proposals stream. Its settings have their own path, fetched by
     * fetchPriceProposalSettingsUpdates.
     */
    @GET("stream/updates/price-proposals")
    fun fetchPriceProposalUpdates(
        @Header("Authorization") authHeader: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Price-proposals settings stream, whose path is price-proposals-settings rather than a nested
     * segment.
     */
    @GET("stream/updates/price-proposals-settings")
    fun fetchPriceProposalSettingsUpdates(
        @Header("Authorization") authHeader: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Proforma-invoices stream, the last of the fourteen paths without the workspace header.
     */
    @GET("stream/updates/proforma-invoices")
    fun fetchProformaInvoiceUpdates(
        @Header("Authorization") authHeader: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>




    /**
     * Workspace variant of fetchBoardItemUpdates. workspaceUuid is non-null, so the workspace
     * header is always sent. For example, (auth, "w1", null, 50, null) sends that header with
     * length=50 and no worker header.
     */
    @GET("stream/updates/board-items")
    fun fetchBoardItemUpdatesForWorkspace(
            @Header("Authorization") authHeader: String,
            @Header("x-syncai-workspace-id") workspaceUuid: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Board-columns stream for one workspace. Only the added header separates this request from
     * fetchBoardColumnUpdates.
     */
    @GET("stream/updates/board-columns")
    fun fetchBoardColumnUpdatesForWorkspace(
            @Header("Authorization") authHeader: String,
            @Header("x-syncai-workspace-id") workspaceUuid: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Tasks stream scoped by the workspace header, with worker and updateToken still omitted when
     * null.
     */
    @GET("stream/updates/tasks")
    fun fetchTaskUpdatesForWorkspace(
            @Header("Authorization") authHeader: String,
            @Header("x-syncai-workspace-id") workspaceUuid: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Contacts stream for one workspace. Kotlin parameter order does not shape the request, since
     * each annotation names its own header or query.
     */
    @GET("stream/updates/contacts")
    fun fetchContactUpdatesForWorkspace(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Notes stream for one workspace, paged by length and update_token.
     */
    @GET("stream/updates/notes")
    fun fetchNoteUpdatesForWorkspace(
            @Header("Authorization") authHeader: String,
            @Header("x-syncai-workspace-id") workspaceUuid: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Files stream for one workspace. It returns a Single that emits one UpdatesResponse or an
     * error.
     */
    @GET("stream/updates/files")
    fun fetchFileUpdatesForWorkspace(
            @Header("Authorization") authHeader: String,
            @Header("x-syncai-workspace-id") workspaceUuid: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Tags stream for one workspace, on the same path as fetchTagUpdates.
     */
    @GET("stream/updates/tags")
    fun fetchTagUpdatesForWorkspace(
            @Header("Authorization") authHeader: String,
            @Header("x-syncai-workspace-id") workspaceUuid: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Tag-links stream for one workspace. authHeader, like workspaceUuid, is non-null and always
     * sent.
     */
    @GET("stream/updates/tag-links")
    fun fetchTagLinkUpdatesForWorkspace(
            @Header("Authorization") authHeader: String,
            @Header("x-syncai-workspace-id") workspaceUuid: String,
            @Header("worker") worker: String?,
            @Query("length") length: Int,
            @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Notifications stream for one workspace.
     */
    @GET("stream/updates/notifications")
    fun fetchNotificationUpdatesForWorkspace(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Custom-fields stream for one workspace.
     */
    @GET("stream/updates/custom-fields")
    fun fetchCustomFieldUpdatesForWorkspace(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Custom-field-values stream for one workspace.
     */
    @GET("stream/updates/custom-field-values")
    fun fetchCustomFieldValueUpdatesForWorkspace(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Price-proposals stream for one workspace.
     */
    @GET("stream/updates/price-proposals")
    fun fetchPriceProposalUpdatesForWorkspace(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Price-proposals settings stream for one workspace.
     */
    @GET("stream/updates/price-proposals-settings")
    fun fetchPriceProposalSettingsUpdatesForWorkspace(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

    /**
     * Proforma-invoices stream for one workspace, the last of the fourteen workspace variants.
     */
    @GET("stream/updates/proforma-invoices")
    fun fetchProformaInvoiceUpdatesForWorkspace(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Header("worker") worker: String?,
        @Query("length") length: Int,
        @Query("update_token") updateToken: String?
    ): Single<UpdatesResponse>

}
