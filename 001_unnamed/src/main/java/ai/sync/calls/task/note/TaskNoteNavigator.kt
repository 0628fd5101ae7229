/*
 * Handles each task result by starting TaskNoteActivity with the task id, new-task flag and note.
 */
package ai.sync.calls.task.note

import android.app.Activity
import unnamed.TaskResultListener

class TaskNoteNavigator(private val activity: Activity) : TaskResultListener {

    override fun onTaskResult(taskId: String, isNewTask: Boolean, note: String?) {
        val taskIntent = TaskNoteActivity.createIntent(taskId, isNewTask, note, activity)
        activity.startActivity(taskIntent)
    }
}
