package unnamed

import ai.sync.calls.task.remote.TaskRemoteDTOResponseDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Every call needs the Authorization header and the workspace id header.
 */
interface TaskApi2 {

  @eub("tasks")
  fun createTasks(
    @j18("Authorization") authHeader: String,
    @j18("x-syncai-workspace-id") workspaceUuid: String,
    @kc1 tasks: List<TaskDc>
  ): Single<List<TaskRemoteDTOResponseDTO>>

  @gub("tasks")
  fun updateTasks(
    @j18("Authorization") authHeader: String,
    @j18("x-syncai-workspace-id") workspaceUuid: String,
    @kc1 tasks: List<TaskDc>
  ): Single<List<TaskRemoteDTOResponseDTO>>

  /**
   * DELETE with a body, because the task ids to remove are sent in it.
   */
  @oz7(method = "DELETE", path = "tasks", hasBody = true)
  fun deleteTasks(
    @j18("Authorization") authHeader: String,
    @j18("x-syncai-workspace-id") workspaceUuid: String,
    @kc1 taskIdList: List<String>
  ): Completable

}
