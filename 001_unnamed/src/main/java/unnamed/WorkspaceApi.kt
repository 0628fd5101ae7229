package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The workspaces of a user and their members on the server.
 */
interface WorkspaceApi {

    @GET("workspaces")
    fun getWorkspaces(@Query("email") email: String?): Single<List<WorkspaceDC>>

    @POST("workspaces")
    fun createWorkspace(@Query("email") email: String?, @Body data: WorkspaceUpdateDataDC): Single<WorkspaceDC>

    @HTTP(hasBody = true, method = "DELETE", path = "workspaces/{documentId}/members")
    fun deleteMembers(
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Path("documentId") documentId: String,
        @Body deleteMembrsDc: List<DeleteMembersDC>
    ): Completable

    @PUT("workspaces/{documentId}/members")
    fun saveMember(
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Path("documentId") documentId: String,
        @Query("invitation_pending") isInvitationPending: Boolean,
        @Body teamMemberDc: MemberDC
    ): Completable
}
