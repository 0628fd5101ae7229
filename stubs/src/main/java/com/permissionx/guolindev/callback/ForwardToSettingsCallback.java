// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): called with the
// permissions denied for good (only the app settings screen can grant them).
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ForwardScope;
import java.util.List;

public interface ForwardToSettingsCallback {
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
