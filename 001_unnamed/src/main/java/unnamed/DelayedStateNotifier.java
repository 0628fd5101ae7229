package unnamed;

import android.os.Handler;

/** Posts a state update right away and a follow-up state update after a delay. */
public class DelayedStateNotifier {

  public static final long DELAY_MS = 3000;

  public final ChatStateViewModel viewModel;
  public final Handler handler;
  public final zendesk.classic.messaging.g messageProvider;

  public final Runnable delayedTask;

  /**
   * True from the first schedule call until the delayed task runs. It keeps the immediate state
   * from being sent twice.
   */
  public boolean isScheduled;

  public DelayedStateNotifier(ChatStateViewModel viewModel, Handler handler,
      zendesk.classic.messaging.g messageProvider) {
    this.viewModel = viewModel;
    this.handler = handler;
    this.messageProvider = messageProvider;

    this.delayedTask =
        new Runnable() {
          @Override
          public void run() {
            viewModel.updateState(messageProvider.o());
            // Clearing the flag after the update lets the next schedule send the immediate state
            // again.
            isScheduled = false;
          }
        };

    this.isScheduled = false;
  }

  /**
   * Sends the immediate state on the first call and schedules the delayed state after DELAY_MS
   * milliseconds; a call while one is pending restarts the delay.
   */
  public void schedule() {

    if (isScheduled) {
      // Removing before re-posting keeps at most one delayed task queued.
      handler.removeCallbacks(delayedTask);
      handler.postDelayed(delayedTask, DELAY_MS);
    } else {
      isScheduled = true;
      viewModel.updateState(messageProvider.n());
      handler.postDelayed(delayedTask, DELAY_MS);
    }
  }
}
