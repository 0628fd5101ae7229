/*
 * After the device boots, reads the current task list once and asks the task use case to
 * reschedule their reminders. goAsync keeps the broadcast alive until that work ends, and both the
 * success and the error path finish the pending result.
 */
package ai.sync.calls.aftercall.remind.notification

import ai.sync.calls.task.ui.reminder.IReminderManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import unnamed.Task
import unnamed.TaskUseCase
import unnamed.subscribeSingleLogged

class BootReceiver : DaggerBroadcastReceiver() {

    lateinit var taskUseCase: TaskUseCase
    lateinit var reminderManager: IReminderManager

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first because DaggerBroadcastReceiver injects the lateinit fields here, and
        // reading them before that throws.
        super.onReceive(context, intent)

        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val pendingResult = goAsync()

            taskUseCase
                .observeAll()
                .firstOrError()
                .subscribeSingleLogged(
                    onError = { pendingResult.finishOnError(it) },
                    onSuccess = { pendingResult.rescheduleTasks(it) },
                )
        }
    }

    private fun BroadcastReceiver.PendingResult.rescheduleTasks(tasks: List<Task>) {
        taskUseCase.rescheduleReminders(tasks)
        finish()
    }

    private fun BroadcastReceiver.PendingResult.finishOnError(ignored: Throwable) {
        finish()
    }
}
