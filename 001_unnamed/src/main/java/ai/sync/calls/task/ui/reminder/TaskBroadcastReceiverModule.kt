/*
 * Dagger module generating the injector that fills TaskReminderBroadcastReceiver's fields.
 */
package ai.sync.calls.task.ui.reminder

import dagger.android.ContributesAndroidInjector

interface TaskBroadcastReceiverModule {

    @ContributesAndroidInjector
    fun provideTaskReceiver(): TaskReminderBroadcastReceiver

}
