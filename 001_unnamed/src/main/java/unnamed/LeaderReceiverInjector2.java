/*
 * Sets a LeaderReceiver's calendar action handler and command manager by direct field assignment.
 * Each dependency has its own static method, so either can be injected on its own.
 */
package unnamed;

import ai.sync.calls.sms.calendar.CalendarActionHandler;
import ai.sync.calls.sms.calendar.CalendarCommandManager;
import ai.sync.calls.sms.calendar.LeaderReceiver;

public final class LeaderReceiverInjector2 {
  public static void injectActionHandler(LeaderReceiver leaderReceiver,
      CalendarActionHandler actionHandler) {
    leaderReceiver.calendarActionHandler = actionHandler;
  }

  public static void injectCommandManager(LeaderReceiver leaderReceiver,
      CalendarCommandManager commandManager) {
    leaderReceiver.commandManager = commandManager;
  }
}
