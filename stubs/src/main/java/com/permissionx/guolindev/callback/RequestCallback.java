// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): the request result.
package com.permissionx.guolindev.callback;

import java.util.List;

public interface RequestCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
