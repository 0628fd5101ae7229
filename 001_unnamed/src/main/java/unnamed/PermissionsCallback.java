/*
 * Callback that receives a boolean result and two lists of permission strings.
 */
package unnamed;

import java.util.List;

public interface PermissionsCallback {
    void onResult(boolean z, List<String> list, List<String> list2);
}
