/*
 * Creates a new Slice.Builder for a sub-slice nested under the given parent builder.
 */
package unnamed;

import android.app.slice.Slice;

public final class SliceBuilders {
    public static Slice.Builder copy(Slice.Builder builder) {
        return new Slice.Builder(builder);
    }
}
