package unnamed

import ai.sync.calls.HttpTelemetry
import android.Manifest
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class CallPermissionChecker(
    private val context: Context,
    private val appSettingsRepository: SettingsRepository
) : PermissionState {

    /**
     * all() stops at the first denied permission, so later ones are neither checked nor logged.
     */
    override fun hasPermission(): Boolean = PermissionState.Permissions.allPermissions.all { checkPermission(it) }


    override fun hasSmsPermission(): Boolean {
        val smsGratned = PermissionState.Permissions.smsPermissions.all { checkPermission(it) }

        Logger.log(LogCategory.SMS, { "isSmsPermissionGranted $smsGratned" })

        return smsGratned
    }


    override fun hasOverlayPermission(): Boolean {
        return OverlayPermissions.canDrawOverlays(context)
    }


    /**
     * && short-circuits left to right, so the cheaper permission checks run before the
     * package-manager queries.
     */
    override fun isSetupComplete(): Boolean {
        return hasPermission() && isDefaultDialer() && isNotificationListenerEnabled() &&
                hasOverlayPermission() && hasBatteryOptimizationExemption()
    }


    override fun isDefaultDialer(): Boolean {
        return try {
            // A stored shown flag wins before any query. Any exception from the query counts as
            // not set.
            if (appSettingsRepository.isDefaultDialerShown()) return true

            context.packageManager.queryIntentActivities(getDefaultDialerIntent(), PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
        } catch (e: Exception) {
            false
        }
    }


    /**
     * RoleManager exists only from Android Q, so older versions report false without touching
     * roleManager.
     */
    override fun verifyDefaultDialerPermissions(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
    } else {
        false
    }


    /**
     * A stored shown flag wins before any query. Any exception from the query counts as not
     * exempt.
     */
    override fun hasBatteryOptimizationExemption(): Boolean {
        return try {
            if (appSettingsRepository.isAutoStartShown()) return true

            context.packageManager.queryIntentActivities(getAppSettingsIntent(), PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * A new service lookup happens on every access. In this class it is read only under a Q check.
     */
    val roleManager: RoleManager
        get() = context.getSystemService(RoleManager::class.java)


    /**
     * Every check is logged verbose, and a denial is also logged at notice level.
     */
    fun checkPermission(permission: String): Boolean {
        val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        HttpTelemetry.logVerbose("PERMISSION", "checkPermission: $permission -> granted : $granted")

        if (!granted) {
            HttpTelemetry.logNotice("PERMISSION", "checkPermission not granted: $permission")
        }

        return granted
    }


    override fun hasOutgoingCallPermissions(): Boolean {
        return PermissionState.Permissions.allPermissions.all { checkPermission(it) } &&
                checkPermission(Manifest.permission.PROCESS_OUTGOING_CALLS)
    }


    override fun shouldShowPermissionDialog(): Boolean {
        return PermissionState.Permissions.allPermissions.all { checkPermission(it) } &&
                SimCardManager.permissionList.all { checkPermission(it) }
    }


    override fun canRequestCamera(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED


    override fun isCoreSetupComplete(): Boolean {
        return hasCorePermissions() && isDefaultDialer() && isNotificationListenerEnabled() && hasBatteryOptimizationExemption()
    }

    override fun hasPhonePermissions(): Boolean = PermissionState.Permissions.phonePermissions.all { checkPermission(it) }


    /**
     * Below Q this always reports enabled.
     */
    override fun isNotificationListenerEnabled(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        appSettingsRepository.isRoleRequestShown() || verifyDefaultDialerPermissions()
    } else {
        true
    }


    override fun hasWriteContactsPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED

    override fun isPermissionRequestShown(): Boolean = appSettingsRepository.isPermissionRequestShown()


    override fun getDefaultDialerIntent(): Intent = RomUtils.getAutoStartIntent(context)


    override fun hasCorePermissions(): Boolean = hasBasicPermissions()


    /**
     * Notification permission is requested at runtime only from Android 13, so earlier versions
     * count as granted.
     */
    override fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionState.Permissions.notificationPermissions.all { checkPermission(it) }
        } else {
            true
        }
    }

    // Only vivo devices get a dedicated permission screen
    override fun getPermissionManagerIntent(): Intent? {
        if ("vivo".equals(Build.MANUFACTURER, ignoreCase = true)) {
            val intent = Intent()
            intent.component = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
            intent.putExtra("packagename", context.packageName)
            return intent
        }

        return null
    }


    /**
     * Manufacturer names compare case-insensitively. Any other maker gets an Intent with no
     * component or action.
     */
    override fun getAppSettingsIntent(): Intent {
        val intent = Intent()
        val manufacturer = Build.MANUFACTURER

        when {
            manufacturer.equals("xiaomi", ignoreCase = true) -> {
                intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            }

            manufacturer.equals("oppo", ignoreCase = true) -> {
                intent.component = ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")
            }

            manufacturer.equals("vivo", ignoreCase = true) -> {
                intent.component = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
            }

            manufacturer.equals("Letv", ignoreCase = true) -> {
                intent.component = ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
            }

            manufacturer.equals("Honor", ignoreCase = true) -> {
                intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
            }
        }

        return intent
    }


    /**
     * Groups are checked in order and evaluation stops at the first group with a denied
     * permission.
     */
    override fun hasBasicPermissions(): Boolean {
        return PermissionState.Permissions.allPermissions.all { checkPermission(it) } &&
                PermissionState.Permissions.contactsPermissions.all { checkPermission(it) } &&
                PermissionState.Permissions.callLogPermissions.all { checkPermission(it) } &&
                PermissionState.Permissions.phonePermissions.all { checkPermission(it) }
    }


    override fun shouldShowRequestPermissionRationale(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
}
