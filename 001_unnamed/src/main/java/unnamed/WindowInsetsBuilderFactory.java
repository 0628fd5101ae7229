/*
 * Returns a new WindowInsets.Builder on every call.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsBuilderFactory {

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
