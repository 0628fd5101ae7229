package unnamed

import android.app.role.RoleManager
import android.content.Context
import android.os.Build

object DeviceState {
    /** Whether this device can give the app the call-screening role (Android 10+ with the role available). */
    fun isSupported(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            context.getSystemService(RoleManager::class.java)?.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING) == true
}
