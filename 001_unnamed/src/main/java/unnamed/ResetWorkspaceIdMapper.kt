/*
 * Clears the UXCam workspace id property for every value, then passes the value on unchanged.
 */
package unnamed

import com.uxcam.UXCam
import io.reactivex.rxjava3.functions.Function

internal object ResetWorkspaceIdMapper : Function<Boolean, Boolean> {
    override fun apply(value: Boolean): Boolean {
        UXCam.setUserProperty("workspace id", "")
        return value
    }
}
