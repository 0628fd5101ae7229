package unnamed;

import ai.sync.calls.activity.about.AboutActivity;
import ai.sync.calls.activity.about.AboutModule;

public final class AboutActivityPresenterFactory implements TypedProvider<ScreenLifecycleOwner> {
  public static ScreenLifecycleOwner providePresenter(AboutModule module, AboutActivity activity) {
    // Throws instead of returning null when the module yields no lifecycle owner.
    return Preconditions.checkNotNull(module.provideLifecycleOwner(activity));
  }
}
