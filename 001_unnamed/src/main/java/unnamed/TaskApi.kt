/*
 * Retrofit task endpoints, each sending the given Authorization header value. Creation posts a
 * list and emits the response list. Update and delete put taskId into the path and emit only
 * completion or an error.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TaskApi {
    @POST("tasks")
    fun createTasks(@Header("Authorization") authHeader: String, @Body tasks: List<TaskDto>): Single<List<Any>>

    @PUT("tasks/{task_id}")
    fun updateTask(@Header("Authorization") authHeader: String, @Path("task_id") taskId: String, @Body task: TaskDto): Completable

    @DELETE("tasks/{task_id}")
    fun deleteTask(@Header("Authorization") authHeader: String, @Path("task_id") taskId: String): Completable
}
