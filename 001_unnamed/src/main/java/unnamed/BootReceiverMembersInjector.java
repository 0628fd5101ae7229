/*
 * Static helpers that write a given IReminderManager or TaskUseCase directly into a BootReceiver's
 * fields. There is no null check, and each call overwrites any earlier value.
 */
package unnamed;

import ai.sync.calls.aftercall.remind.notification.BootReceiver;
import ai.sync.calls.task.ui.reminder.IReminderManager;

public final class BootReceiverMembersInjector {
  public static void injectReminderManager(BootReceiver instance, IReminderManager reminderManager) {
    instance.reminderManager = reminderManager;
  }

  public static void injectDependency(BootReceiver instance, TaskUseCase taskUseCase) {
    instance.taskUseCase = taskUseCase;
  }
}
