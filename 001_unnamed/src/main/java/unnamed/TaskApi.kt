package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TaskApi {
    @HttpPost("tasks")
    fun createTasks(@HeaderParam("Authorization") authHeader: String, @ParameterAnnotation tasks: List<TaskDto>): Single<List<Any>>

    @HttpPut("tasks/{task_id}")
    fun updateTask(@HeaderParam("Authorization") authHeader: String, @PathParam("task_id") taskId: String, @ParameterAnnotation task: TaskDto): Completable

    @HttpDelete("tasks/{task_id}")
    fun deleteTask(@HeaderParam("Authorization") authHeader: String, @PathParam("task_id") taskId: String): Completable
}
