/*
 * Answers the app's permission and setup questions by combining runtime permission checks, flags
 * stored in SettingsRepository, RoleManager and AppOpsManager queries, and manufacturer-specific
 * settings intents. Most runtime checks go through checkPermission, which logs each result to
 * HttpTelemetry. Composite checks such as isSetupComplete chain sub-checks with &&, so they stop
 * at the first false and skip the rest. isDefaultDialer and hasBatteryOptimizationExemption accept
 * a stored repository flag first, and otherwise count the case where no activity resolves for a
 * vendor intent as satisfied. It keeps no state beyond the context and repository.
 */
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
     * An empty permission list would make this true, since all on an empty collection is true.
     */
    fun hasPermission(): Boolean = PermissionState.Permissions.allPermissions.all { checkPermission(it) }


    override fun hasSmsPermission(): Boolean {
        val smsGratned = PermissionState.Permissions.smsPermissions.all { checkPermission(it) }

        Logger.log(LogCategory.SMS, { "isSmsPermissionGranted $smsGratned" })

        return smsGratned
    }


    override fun hasOverlayPermission(): Boolean {
        return OverlayPermissions.canDrawOverlays(context)
    }


    /**
     * Permissions are checked first, and a false there skips the dialer, listener, overlay and
     * battery checks along with their logging.
     */
    fun isSetupComplete(): Boolean {
        return hasPermission() && isDefaultDialer() && isNotificationListenerEnabled() &&
                hasOverlayPermission() && hasBatteryOptimizationExemption()
    }


    override fun isDefaultDialer(): Boolean {
        return try {
            if (appSettingsRepository.hasCallerIdPermission()) return true

            // Returns true when the auto-start intent from getDefaultDialerIntent resolves to no
            // default activity, for example on a device without that vendor screen; any exception
            // from the repository or package manager gives false.
            context.packageManager.queryIntentActivities(getDefaultDialerIntent(), PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Below Android 10 (Q) the call screening role is not queried, so this is always false there.
     */
    fun verifyDefaultDialerPermissions(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
    } else {
        false
    }


    override fun hasBatteryOptimizationExemption(): Boolean {
        return try {
            if (appSettingsRepository.hasAutoStartPermission()) return true

            // Same test as isDefaultDialer but against getAppSettingsIntent; the return inside
            // catch gives false for any exception.
            context.packageManager.queryIntentActivities(getAppSettingsIntent(), PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Fetched anew on each access; it is only read here after an Android 10 check, the level where
     * RoleManager exists.
     */
    val roleManager: RoleManager
        get() = context.getSystemService(RoleManager::class.java)


    /**
     * Every call logs a verbose line, and a denial adds an info line, so composite checks produce
     * one entry per permission they reach.
     */
    fun checkPermission(permission: String): Boolean {
        val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        HttpTelemetry.ErrorLogger.logVerbose("PERMISSION", "checkPermission: $permission -> granted : $granted")

        if (!granted) {
            HttpTelemetry.ErrorLogger.logInfo("PERMISSION", "checkPermission not granted: $permission")
        }

        return granted
    }


    fun hasOutgoingCallPermissions(): Boolean {
        return PermissionState.Permissions.allPermissions.all { checkPermission(it) } &&
                checkPermission(Manifest.permission.PROCESS_OUTGOING_CALLS)
    }


    /**
     * True only when the full permission list and SimCardManager's required permissions are all
     * already granted.
     */
    fun shouldShowPermissionDialog(): Boolean {
        return PermissionState.Permissions.allPermissions.all { checkPermission(it) } &&
                SimCardManager.getRequiredPermissions().all { checkPermission(it) }
    }


    /**
     * Checks CAMERA directly, bypassing checkPermission and its logging.
     */
    fun canRequestCamera(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED


    /**
     * Like isSetupComplete, but uses hasCorePermissions, which adds the contacts, call log and
     * phone lists, and leaves out the overlay check.
     */
    fun isCoreSetupComplete(): Boolean {
        return hasCorePermissions() && isDefaultDialer() && isNotificationListenerEnabled() && hasBatteryOptimizationExemption()
    }

    fun hasPhonePermissions(): Boolean = PermissionState.Permissions.phonePermissions.all { checkPermission(it) }


    /**
     * From Android 10 either the repository's special-permission flag or a held call screening
     * role is enough; earlier versions always report true.
     */
    override fun isNotificationListenerEnabled(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        appSettingsRepository.hasSpecialPermission() || verifyDefaultDialerPermissions()
    } else {
        true
    }


    fun hasWriteContactsPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /**
     * Reports the repository flag only, not any live permission state.
     */
    fun isPermissionRequestShown(): Boolean = appSettingsRepository.isBasePermissionAsked()


    /**
     * Returns the auto-start intent from RomUtils, which isDefaultDialer probes.
     */
    fun getDefaultDialerIntent(): Intent = RomUtils.getAutoStartIntent(context)


    fun hasCorePermissions(): Boolean = hasBasicPermissions()


    override fun hasNotificationPermission(): Boolean {
        // The notification runtime permission exists from Android 13 (Tiramisu); earlier versions
        // always count as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionState.Permissions.notificationPermissions.all { checkPermission(it) }
        } else {
            true
        }
    }

    // Only vivo devices get a dedicated permission screen
    fun getPermissionManagerIntent(): Intent? {
        if ("vivo".equals(Build.MANUFACTURER, ignoreCase = true)) {
            val intent = Intent()
            intent.component = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
            // The vivo screen receives this app's package under the extra key packagename.
            intent.putExtra("packagename", context.packageName)
            return intent
        }

        return null
    }


    override fun getAppSettingsIntent(): Intent {
        val intent = Intent()
        val manufacturer = Build.MANUFACTURER

        // Manufacturer names match case-insensitively; any other manufacturer gets an Intent with
        // no component or action set.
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


    fun hasBasicPermissions(): Boolean {
        // Each of the four lists must be fully granted; the first list with a denial stops the
        // remaining checks.
        return PermissionState.Permissions.allPermissions.all { checkPermission(it) } &&
                PermissionState.Permissions.contactsPermissions.all { checkPermission(it) } &&
                PermissionState.Permissions.callLogPermissions.all { checkPermission(it) } &&
                PermissionState.Permissions.phonePermissions.all { checkPermission(it) }
    }


    /**
     * Returns whether READ_CALL_LOG is granted, not the platform's rationale query.
     */
    fun shouldShowRequestPermissionRationale(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED

    // PermissionState's members that have no body of their own above.

    override fun hasAllPermissions(): Boolean = hasPermission()

    override fun hasContactsPermission(): Boolean =
        PermissionState.Permissions.contactsPermissions.all { checkPermission(it) }

    override fun hasPhonePermission(): Boolean = hasPhonePermissions()

    override fun hasCallPermission(): Boolean = checkPermission(Manifest.permission.CALL_PHONE)

    override fun hasCallLogPermission(): Boolean =
        PermissionState.Permissions.callLogPermissions.all { checkPermission(it) }

    override fun canDrawOverlays(): Boolean = hasOverlayPermission()

    override fun isIgnoringBatteryOptimizations(): Boolean = hasBatteryOptimizationExemption()

    /** Exact alarms need the user's grant from Android 12 (S); earlier versions always allow them. */
    override fun hasExactAlarmPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A missing AlarmManager service is treated as not allowed.
            context.getSystemService(android.app.AlarmManager::class.java)?.canScheduleExactAlarms() ?: false
        } else {
            true
        }

    override fun hasUsageStatsPermission(): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as android.app.AppOpsManager
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(
            android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(),
            context.packageName
        )
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED or MODE_ERRORED all give false.
        return mode == android.app.AppOpsManager.MODE_ALLOWED
    }

    override fun shouldShowRationale(): Boolean = shouldShowRequestPermissionRationale()

    /** The phone permissions can still be asked for while any of them is missing. */
    override fun canRequestPhonePermission(): Boolean = !hasPhonePermissions()

    /**
     * Opens this app's notification settings page; FLAG_ACTIVITY_NEW_TASK lets it be started from
     * a non-activity context.
     */
    override fun getNotificationSettingsIntent(): Intent =
        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
