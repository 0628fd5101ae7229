/*
 * Creates and returns a new InspectionCompanion.UninitializedPropertyMapException on each call,
 * without throwing it.
 */
package unnamed;

import android.view.inspector.InspectionCompanion;

public final class UninitializedExceptions {
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
