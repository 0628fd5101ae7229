/*
 * Maps interfaces to implementations; most methods return their argument typed as the wanted
 * interface, while three build objects. The ringtone provider and the auth token provider are
 * anonymous adapters that read their source on every call instead of capturing a value. The task
 * API is created by RetrofitClient.create.
 */
package unnamed

import ai.sync.calls.task.ui.reminder.IReminderManager
import ai.sync.calls.task.ui.reminder.ReminderManager
import ai.sync.calls.task.ui.reminder.ReminderNotificationSoundUriProvider
import android.net.Uri

class DependencyModule {
    fun provideActiveMemberProvider(impl: PermissionsStore): ActiveMemberProvider {
        return impl
    }

    fun bindReminderManager(manager: ReminderManager): IReminderManager = manager

    /**
     * Each getUri call goes to the controller, so the ringtone is resolved afresh every time and
     * may be null.
     */
    fun provideRingtoneUriProvider(ringtonePicker: NotificationRingtoneController): ReminderNotificationSoundUriProvider =
        object : ReminderNotificationSoundUriProvider {
            override fun getUri(): Uri? = ringtonePicker.resolveRingtoneUri()
        }


    fun bindImpl(impl: RelationObserverImpl): RelationObserver = impl

    fun provideRetrofitService(retrofit: RetrofitClient): TaskApi2 =
        retrofit.create(TaskApi2::class.java)

    fun provideUserInfo(
        user: UserSessionStorage,
    ): AuthTokenProvider {
        val provider = object : AuthTokenProvider {
            override fun isAuthorized(): Boolean {
                return user.isSyncing
            }

            // A null lastSyncToken is reported as an empty string.
            override val token: String
                get() = user.lastSyncToken.orEmpty()
        }
        return provider
    }


    fun bindContactInfoService(useCase: ContactInfoService): ContactStatusSource = useCase

    fun bindTaskNoteUseCase(taskNoteUseCase: NoteStore): TaskNoteRepository = taskNoteUseCase

    fun bindTaskUseCase(taskUseCase: TaskUseCase): TaskRepository = taskUseCase

    fun bindInstance(instance: WorkspaceMembersPresenter): FilterBinder = instance
}
