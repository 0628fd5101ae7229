/*
 * Returns a fresh ApplicationMediaCapabilities.Builder on each call, with nothing preset.
 */
package unnamed;

import android.media.ApplicationMediaCapabilities;

public final class ApplicationMediaCapabilitiesHelper {
  public static ApplicationMediaCapabilities.Builder create() {
    return new ApplicationMediaCapabilities.Builder();
  }
}
