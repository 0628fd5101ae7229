/*
 * Schedules and shows call-back reminders for contacts. Looking up by phone tries a single-contact
 * match first and then a multi-contact match, passes the hit through contactCopyHandler, creates a
 * call-back task linked to it, returns the new task id and then runs a sync. Cancelling resolves
 * the task and its related contact, then posts the call-back notification. Task creation needs an
 * active member from workspaceManager.
 */
package unnamed

import ai.sync.calls.task.ui.reminder.ReminderNotification
import android.content.Context
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CallBackHandler(
    private val contactUseCase: ContactRepository4,
    private val taskUseCase: TaskSyncManager,
    private val contactCopyHandler: ContactWorkspaceCopier,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val contactRepository: ContactsRepository,
    private val reminderNotification: ReminderNotification,
    private val context: Context,
    private val workspaceManager: PermissionsStore,
    private val syncUseCase: SyncUseCase,
) : PhoneTaskService {

    /**
     * Only a found task whose contact also resolves produces a notification; any other case
     * completes silently, and the completion carries no value.
     */
    override fun cancelTask(taskId: String): Completable {
        return taskUseCase.findTask(taskId)
            .maybeToOutcomeSingle()
            .flatMap { taskOpt ->
                when (taskOpt) {
                    is Some -> {
                        // A task with no relation id reaches the elvis branch and yields None
                        // without querying contacts.
                        taskOpt.value.relation?.id?.let { contactId ->
                            contactRepository.getContact(contactId)
                        }?.map { it.wrapNullable() } ?: Single.just<Maybe2<Contact>>(None)
                    }

                    NoneValue -> Single.just<Maybe2<Contact>>(None)
                }.map { contactOpt -> taskOpt to contactOpt }
            }
            .doOnSuccess { (taskOpt, contactOpt) ->
                if (taskOpt is Some && contactOpt is Some) {
                    // contactInfo is null when the contact has no phones, and it is passed on as
                    // null.
                    val contactInfo = buildNotificationContactInfo(contactOpt.value)
                    // doOnSuccess runs on whichever scheduler emitted, so the notification is
                    // posted explicitly on the main thread.
                    MainThreadUtils.runOnMainThread {
                        reminderNotification.showCallBackNotification(
                            context,
                            taskOpt.value,
                            contactInfo,
                            true
                        )
                    }
                }
            }
            .ignoreElement()
    }

    override fun lookupNormalizedPhone(
        phoneNumber: String,
        reminderTimeUTC: Long
    ): Single<Maybe2<String>> {
        // findContactsByPhone is queried only when this first lookup, after copying, gives no
        // contact.
        return contactUseCase.findContactByPhone(phoneNumber)
            .flatMapOutcomeSingle(contactCopyHandler::copyContactEntity)
            .flatMap { maybeContact ->
                log(this) { "getContactByPhone contact $maybeContact" }
                if (maybeContact is Some) {
                    createCallBackTask(context, maybeContact.value, reminderTimeUTC).map { it.wrapNullable() }
                } else {
                    contactUseCase.findContactsByPhone(phoneNumber)
                        .flatMapOutcomeSingle(contactCopyHandler::copyContactEntity)
                        .flatMap { maybeContact ->
                            if (maybeContact is Some) {
                                createCallBackTask(context, maybeContact.value, reminderTimeUTC).map {
                                    it.wrapNullable()
                                }
                            } else {
                                Single.just<Maybe2<String>>(None)
                            }
                        }
                }
            }
            .syncAfter(syncUseCase, true)
    }

    private fun createCallBackTask(
        context: Context,
        contact: Contact,
        replyTime: Long
    ): Single<String> {
        // The non-null assertion throws when there is no active member, and that error fails the
        // returned Single.
        var task = Task2.create(workspaceManager.getActiveMember()!!)
        val title = context.getLocalizedString(R.string.call_back_task_title)
        val relation = TaskRelation(contact.uuid, "contact")
        // The due date is the reminder instant with its time of day reset, so a reminder at 15:30
        // gives a due date at midnight of that day, while the reminder keeps 15:30.
        val dueDateUTC = replyTime.calendarFromMillisCopy().resetTimeOfDay().timeInMillis
        val reminder = Reminder2(replyTime)
        task = task.copy(
            title = title,
            dueDate = dueDateUTC.toLong(),
            relation = relation,
            reminder = reminder,
            isCallBack = true
        )

        // The task id is emitted only after both the task creation and the contact sync complete.
        return taskUseCase.createTask(task)
            .andThen(contactUseCase.syncContact(contact.uuid))
            .toSingle { task.taskId }
    }

    private fun buildNotificationContactInfo(contact: Contact): ReminderNotification.NotificationContactInfo? {
        // Only the first phone is used, and a missing name falls back to that number, formatted.
        return contact.phones.firstOrNull()?.let { phoneNumber ->
            ReminderNotification.NotificationContactInfo(
                phoneNumber,
                contact.name.orDefault(phoneNumberHelper.formatNumber(phoneNumber).wrapUnicode()))
        }
    }
}
