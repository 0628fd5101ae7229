package unnamed

import android.app.role.RoleManager
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment

/**
 * Helper class for managing the Call Screening Role.
 * Provides functionality to request and check the Call Screening Role.
 *
 * @property context Application context for accessing the RoleManager.
 */
class CallScreeningRoleHelper(
    private val context: Context,
    private val checkPermissionUseCase: CheckPermissionUseCase
) {

    /**
     * Launches the system request for the call screening role from the given fragment.
     * @return true if the request was launched, false if the RoleManager API is unavailable.
     */
    fun requestCallScreeningRole(fragment: Fragment): Boolean {
        // RoleManager and ROLE_CALL_SCREENING exist from API 29 (Q). Below that nothing is
        // launched and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
            // 12321 is the request code the fragment's result callback receives for this request.
            fragment.startActivityForResult(intent, 12321)
            return true
        }
        return false
    }

    /**
     * Looked up again on every access. RoleManager is an API 29 class, so read this only on Q or
     * higher.
     */
    val roleManager: RoleManager
        get() = context.applicationContext.getSystemService(RoleManager::class.java)!!

    /**
     * Checks if the device is running Android Q (API 29) or higher,
     * where the Call Screening Role API is available.
     * @return true if the RoleManager API is available, false otherwise.
     */
    fun isRoleApiAvailable(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Checks if the call screening role is already granted.
     * @return true if the call screening role is granted, false otherwise.
     */
    fun isCallScreeningPermitted(): Boolean =
        checkPermissionUseCase.hasCallLogPermission()

    /**
     * Returns whether this app supports incoming call screening functionality.
     *
     * @return true if notification listener is enabled (or not needed), false otherwise
     */
    fun canScreenCalls(): Boolean {
        // Below Q no listener check is made and screening is reported as possible.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkPermissionUseCase.isNotificationListenerEnabled()
        } else {
            true
        }
    }
}
