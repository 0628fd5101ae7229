package unnamed;

import ai.sync.calls.sms.calendar.LeaderReceiver;

/**
* AndroidInjector for {@link ai.sync.calls.sms.calendar.LeaderReceiver}.
*/
public interface LeaderReceiverInjector extends dagger.android.AndroidInjector<LeaderReceiver> {

  /**
   * An injector factory for {@link ai.sync.calls.sms.calendar.LeaderReceiver}.
   */
  interface Builder extends dagger.android.AndroidInjector.Factory<LeaderReceiver> {}
}
