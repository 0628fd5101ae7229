// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): the explain-reason callback.
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;
import java.util.List;

public interface ExplainReasonCallback {
    void onExplainReason(ExplainScope scope, List<String> deniedList);
}
