/*
 * Declares the local store for old tasks. Subclasses supply the queries and the blocking update,
 * remove and delete calls, and the async helpers wrap remove and delete as Completables.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks.db

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import unnamed.OldTaskWithReminders

abstract class TaskLocalStore {
    abstract fun getPendingTasks(): Maybe<List<OldTaskWithReminders>>

    /**
     * Runs deleteTask only when the Completable is subscribed. An exception it throws reaches the
     * subscriber as onError.
     */
    fun deleteTaskAsync(taskId: String): Completable {
        return Completable.fromCallable { deleteTask(taskId) }
    }

    /**
     * Cancelling maps to removeTask, which is a separate abstract call from deleteTask.
     */
    fun cancelTaskAsync(taskId: String): Completable {
        return Completable.fromCallable { removeTask(taskId) }
    }

    abstract fun getTasksOlderThan(timeSeconds: Int): Single<List<OldTaskLocalDTO>>

    abstract fun getAllTasks(): Single<List<OldTaskLocalDTO>>

    abstract fun updateTasksStatus(taskIds: List<String>, status: String, updateAt: Int)

    abstract fun removeTask(taskId: String)

    abstract fun deleteTask(taskId: String)

    companion object {}
}
