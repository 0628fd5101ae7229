/*
 * Declares a single callback that receives an Activity to inject into.
 */
package unnamed;

import android.app.Activity;

public interface ActivityInjector {
  void inject(Activity activity);
}
