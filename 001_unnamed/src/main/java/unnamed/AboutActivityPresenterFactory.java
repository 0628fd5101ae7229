/*
 * Gets a lifecycle owner from the module for the given activity, checks it with
 * Preconditions3.checkNotNull and returns it typed as RetryView.
 */
package unnamed;

import ai.sync.calls.activity.about.AboutActivity;
import ai.sync.calls.activity.about.AboutModule;

public final class AboutActivityPresenterFactory {
  public static RetryView providePresenter(AboutModule module, AboutActivity activity) {
    return Preconditions3.checkNotNull(module.provideLifecycleOwner(activity));
  }
}
