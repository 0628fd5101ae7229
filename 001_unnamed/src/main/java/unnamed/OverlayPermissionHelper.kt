/*
 * Reports whether the app may draw over other apps.
 */
package unnamed

import android.content.Context
import android.provider.Settings

object OverlayPermissionHelper {
    fun isOverlayPermitted(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }
}
