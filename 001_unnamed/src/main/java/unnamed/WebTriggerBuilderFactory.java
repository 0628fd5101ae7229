/*
 * Returns a new WebTriggerParams.Builder for the given trigger Uri and leaves further settings to
 * the caller.
 */
package unnamed;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

// Factory for WebTriggerParams.Builder
public final class WebTriggerBuilderFactory {
    public static WebTriggerParams.Builder create(Uri triggerUri) {
        return new WebTriggerParams.Builder(triggerUri);
    }
}
