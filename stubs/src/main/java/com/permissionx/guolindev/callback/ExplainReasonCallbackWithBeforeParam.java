// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): the explain-reason callback
// that also tells whether it runs before the system request (explainReasonBeforeRequest).
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;
import java.util.List;

public interface ExplainReasonCallbackWithBeforeParam {
    void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest);
}
