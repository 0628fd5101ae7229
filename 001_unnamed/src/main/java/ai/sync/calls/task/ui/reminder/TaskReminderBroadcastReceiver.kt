/*
 * Receives reminder alarms and loads the task, plus the related contact for callbacks. It then
 * posts the matching notification if the reminder policy still allows it. Work runs on the IO
 * scheduler and finishes on main. goAsync keeps the broadcast alive, and both the success and
 * error handlers finish it.
 */
package ai.sync.calls.task.ui.reminder

import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import unnamed.PhoneNumberHelper
import unnamed.Task
import unnamed.TaskCallerInfo
import unnamed.ContactStatusSource
import unnamed.TaskRepository
import unnamed.observeOnMain
import unnamed.subscribeOnIo

class TaskReminderBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var taskUseCase: TaskRepository

    @Inject
    lateinit var taskCallerInfoUseCase: ContactStatusSource

    @Inject
    lateinit var reminderNotification: ReminderNotification

    @Inject
    lateinit var phoneNumberHelper: PhoneNumberHelper

    @Inject
    lateinit var shownTracker: TaskReminderShownTracker

    override fun onReceive(context: Context, intent: Intent) {
        // DaggerBroadcastReceiver injects the lateinit fields here, so this call must run before
        // any of them is read.
        super.onReceive(context, intent)

        // A missing extra throws here, before goAsync is called.
        val reminderId = intent.getStringExtra(EXTRA_REMINDER_ID)!!

        val pending = goAsync()

        taskUseCase.findTask(reminderId)
                .flatMapSingle<Pair<Task, TaskCallerInfo?>> {
                    // Contact status is fetched only for callback tasks with a relation id. Other
                    // tasks are paired with null and get a plain notification.
                    if (it.isCallBack && it.relation?.id != null) {
                        taskCallerInfoUseCase.getContactStatus(it.relation?.id ?: "")
                                .map { ContactStatus ->
                                    return@map Pair(it, ContactStatus)
                                }
                    } else {
                        return@flatMapSingle Single.just(Pair(it, null))
                    }
                }
                .subscribeOnIo()
                .observeOnMain()
                .subscribeBy(onSuccess = {
                    val task = it.first
                    val reminderInfo = it.second

                    if (TaskReminderPolicy.shouldShow(
                            task.status,
                            task.pendingAction,
                            task.reminder?.date,
                            System.currentTimeMillis()
                        )
                    ) {
                        // Reached only if TaskReminderPolicy passes for the status, pending
                        // action, reminder date and current time. A callback task without contact
                        // info gets the plain reminder.
                        if (task.isCallBack && reminderInfo != null) {
                            reminderNotification.showCallBackNotification(context, phoneNumberHelper, task, reminderInfo)
                        } else {
                            reminderNotification.showNotification(context, task)
                        }
                        // The reminder date is recorded as shown, keyed by task id, only when a
                        // date is set.
                        task.reminder?.date?.let { date -> shownTracker.markShown(task.taskId, date) }
                    }
                    pending.finish()
                }, onError = { error ->
                    SentryLogcatAdapter.e("Error", "Error", error)
                    pending.finish()
                })
    }

    companion object {

        private const val EXTRA_REMINDER_ID = "EXTRA_REMINDER_ID"

        /**
         * The action is "taskId" plus the id, e.g. "taskIdabc", so it differs per task. Android
         * ignores extras when matching PendingIntents, so the action is what keeps different
         * tasks' alarms apart.
         */
        fun createIntent(taskId: String, context: Context): Intent {
            return Intent(context, TaskReminderBroadcastReceiver::class.java).apply {
                putExtra(EXTRA_REMINDER_ID, taskId)
                action = "taskId$taskId"
            }
        }
    }
}
