/*
 * Single-method factory that builds a ContextView from a given Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextViewFactory {
    ContextView create(Context context);
}
