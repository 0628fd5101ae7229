/*
 * Database access for tasks and reminders: abstract queries and updates, some blocking and some
 * Rx, plus concrete helpers built on them. insertTasksWithReminders writes tasks one at a time and
 * keeps going past per-task failures. The concrete Async helpers wrap a blocking call in
 * Completable.fromAction. The call therefore runs only on subscription, on whatever scheduler the
 * caller chooses, and its exceptions arrive through onError.
 */
package unnamed

import ai.sync.calls.task.db.TaskLocalDTO
import ai.sync.calls.task.reminder.ReminderLocalDTO

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import io.sentry.android.core.SentryLogcatAdapter

abstract class TaskDao {

    /**
     * For each task, reminders are re-keyed to the task uuid and markTaskReminded is called, then
     * the task row and its reminders are inserted. markTaskReminded runs outside the try, so an
     * exception there stops the whole batch. An exception from either insert only skips to the
     * next task, leaving earlier tasks written.
     */
    open fun insertTasksWithReminders(tasks: List<TaskWithRemindersLocalDTO>) {
        for (task in tasks) {
            // Once the thread is interrupted, every remaining task is skipped. The loop keeps
            // iterating but writes nothing more.
            if(Thread.currentThread().isInterrupted) continue
            // Each reminder's taskId is overwritten, so a reminder carrying any other id is
            // attached to this task's uuid.
            val reminders = task.reminders.map {
                it.copy(taskId = task.task.uuid)
            }
            markTaskReminded(task.task.uuid)
            try {
                insertTaskRecord(task.task)
                insertReminders(reminders)
            } catch (e: Exception) {
                // The failure is sent to both Crashlytics and Sentry and then swallowed, so the
                // caller is not told which tasks failed.
                FirebaseCrashlytics.getInstance().log("TaskDAO: insert task Error: $e")
                FirebaseCrashlytics.getInstance().recordException(e)
                SentryLogcatAdapter.e("ERROR", "Unable to add task: $task", e)
            }
        }


    }

    abstract fun deleteRelation(relationId:String)

    abstract fun findTasksByIds(taskIds: List<String>): List<TaskLocalDTO>

    abstract fun findTasksForContact(contactUuid: String): Single<List<TaskWithRemindersLocalDTO>>

    abstract fun observeTasksInWorkspace(workspaceUuid: String): Observable<List<TaskWithRemindersLocalDTO>>

    abstract fun findAllTasksSingle(): Single<List<TaskWithRemindersLocalDTO>>

    abstract fun findTasksByRelations(relationUuids: List<String>): Single<List<TaskWithRemindersLocalDTO>>

    abstract fun findTasksInWorkspace(workspaceUuid: String):Single<List<TaskWithRemindersLocalDTO>>

    abstract fun findAllTaskDtos(): Single<List<TaskLocalDTO>>

    abstract fun observeWorkspaceTasks(workspaceUuid: String): Observable<List<TaskWithRemindersLocalDTO>>

    /**
     * Rx counterpart of countTasksNow, which blocks the calling thread.
     */
    abstract fun countTasks(): Single<Int>

    abstract fun observeTasksByWorkspace(workspaceUuid: String): Observable<List<TaskWithRemindersLocalDTO>>

    abstract fun observeWorkspaceTaskList(workspaceUuid: String): Observable<List<TaskWithRemindersLocalDTO>>

    abstract fun countTasksNow(): Int

    abstract fun findTaskById(taskId: String): Maybe<TaskWithRemindersLocalDTO>

    abstract fun updateTaskStatus(taskId : String, status: String)

    abstract fun updateTime(taskId: String, time: Int?)

    abstract fun observeTaskCount(workspaceId:String, startDate: Long): Observable<Int>

    abstract fun updateNote(taskId: String, note: String, updatedTime: Int)

    abstract fun updatePosition(taskId: String, position: Int)

    abstract fun insertTaskRecord(
        task: TaskLocalDTO
    )

    abstract fun insertReminders(reminders: List<ReminderLocalDTO>)

    abstract fun updateImportance(taskId: String, importance: Boolean)

    abstract fun markTaskReminded(taskId: String)

    abstract fun insertTask(task: TaskLocalDTO)

    abstract fun updateTask(task: TaskLocalDTO)

    abstract fun deleteAllTasks()

    abstract fun updateStatus(taskId: String, status: String, updateAt: Int)

    abstract fun findTasksByWorkspaceLimit(limit: Int, workspaceId: String): Observable<List<TaskWithRemindersLocalDTO>>

    abstract fun searchTasks(query: String, workspaceId: String, limit: Int): Single<List<TaskWithRemindersLocalDTO>>

    abstract fun updateTitle(taskId: String, title: String)

    abstract fun deleteTasksByIds(ids: List<String>): Completable

    abstract fun deleteTasksAsync(ids: List<String>): Completable

    abstract fun findTasksByContact(contactUuid: String): Observable<List<TaskWithRemindersLocalDTO>>

    abstract fun findAllTasks(): Observable<List<TaskWithRemindersLocalDTO>>

    /**
     * updateStatus runs only when the Completable is subscribed, and runs again on every
     * resubscription.
     */
    fun updateStatusAsync(taskId: String, status: String, updateAt: Int): Completable {
        return Completable.fromAction {
            updateStatus(taskId, status, updateAt)
        }
    }

    /**
     * Uses the same deferred wrapping, and a null time is passed to updateTime unchanged.
     */
    fun updateTimeAsync(taskId: String, time: Int?): Completable {
        return Completable.fromAction {
            updateTime(taskId, time)
        }
    }

    fun insertTaskAsync(task: TaskLocalDTO): Completable {
        return Completable.fromAction {
            updateTask(task)
        }
    }

    /**
     * Deferred like updateStatusAsync, so nothing is written until subscription.
     */
    fun updateTitleAsync(taskId: String, title: String): Completable {
        return Completable.fromAction {
            updateTitle(taskId, title)
        }
    }

    fun deleteRelationAsync(contactUuid: String): Completable {
        return Completable.fromAction {
            deleteRelation(contactUuid)
        }
    }

    companion object
}
