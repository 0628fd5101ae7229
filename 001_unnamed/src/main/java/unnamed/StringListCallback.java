/*
 * Callback that receives a SettingsDialog together with a list of strings.
 */
package unnamed;

import java.util.List;

public interface StringListCallback {

    void onResult(SettingsDialog dialog, List<String> strings);
}
