/*
 * EditTaskActivity variant for reminders. Its intent carries only a task id, and finishing also
 * removes the activity's task.
 */
package ai.sync.calls.task.ui.edit

import android.content.Context
import android.content.Intent

class EditTaskReminderActivity : EditTaskActivity() {

    override fun finish() {
        finishAndRemoveTask()
    }

    companion object ReminderIntents {
        fun createIntent(context: Context, taskId: String): Intent {
            val intent = Intent(context, EditTaskReminderActivity::class.java)
            EditTaskActivity.putTaskExtras(intent, taskId = taskId)
            return intent
        }
    }
}
