/*
 * Maps task commands to UI actions. deleteTask starts EditTaskActivity from the held activity with
 * the given uuid, and saveTask hands the task to the TaskLauncher.
 */
package unnamed

import ai.sync.calls.billing.ui.TaskLauncher
import ai.sync.calls.task.ui.edit.EditTaskActivity
import androidx.fragment.app.FragmentActivity

class TaskNavigator(private val activity: FragmentActivity, private val taskRouter: TaskLauncher) : TaskCommands {

    override fun deleteTask(taskUuid: String) {
        activity.startActivity(EditTaskActivity.Intents.createIntent(activity, taskUuid))
    }

    override fun saveTask(task: Task2) {
        taskRouter.launchTask(task)
    }
}
