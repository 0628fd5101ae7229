/*
 * Retrofit endpoints that create, update and delete tasks in batches on one path. Each call sends
 * an Authorization header and a workspace id header. Create and update emit the server's list of
 * task responses.
 */
package unnamed

import ai.sync.calls.task.remote.TaskRemoteDTOResponseDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface TaskApi2 {

  @POST("tasks")
  fun createTasks(
    @Header("Authorization") authHeader: String,
    @Header("x-syncai-workspace-id") workspaceUuid: String,
    @Body tasks: List<TaskDc>
  ): Single<List<TaskRemoteDTOResponseDTO>>

  @PUT("tasks")
  fun updateTasks(
    @Header("Authorization") authHeader: String,
    @Header("x-syncai-workspace-id") workspaceUuid: String,
    @Body tasks: List<TaskDc>
  ): Single<List<TaskRemoteDTOResponseDTO>>

  @HTTP(method = "DELETE", path = "tasks", hasBody = true)
  fun deleteTasks(
    @Header("Authorization") authHeader: String,
    @Header("x-syncai-workspace-id") workspaceUuid: String,
    @Body taskIdList: List<String>
  ): Completable

}
