/*
 * ActivityInjector whose inject does nothing, for any activity including null.
 */
package unnamed;

import android.app.Activity;

public final class NoOpActivityInjector implements ActivityInjector {
  public NoOpActivityInjector() {
  }

  @Override // unnamed.ActivityInjector
  public void inject(Activity activity) {
    // Left empty
  }
}
