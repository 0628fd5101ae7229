/*
 * Dagger Android injector for the ShareReceiver broadcast receiver, with nested factory type
 * Builder.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.share.ShareReceiver;

import dagger.android.AndroidInjector;

public abstract interface ShareReceiverInjectorBinding
    extends AndroidInjector<ShareReceiver> {
  public abstract interface Builder
      extends AndroidInjector.Factory<ShareReceiver> {
  }
}
