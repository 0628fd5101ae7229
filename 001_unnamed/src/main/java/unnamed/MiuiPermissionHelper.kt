/*
 * Opens, or builds intents for, the MIUI app-permission screen that matches the device's MIUI
 * major version. The version is read from the ro.miui.ui.version.name system property, parsed to
 * an integer and cached in a lazy value, with -1 for an absent or unparsable value. Version 5 maps
 * to the standard app details settings, 6 and 7 to the security center's app permissions editor,
 * and 8 or higher to its permissions editor with a package-only fallback. Each open method checks
 * that its intent resolves before starting it and logs an error otherwise.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log

object MiuiPermissionHelper {

    /**
     * The property is parsed at most once per process; later calls through getVersionCode reuse
     * the cached result.
     */
    val miuiVersionLazy = lazy { currentVersionCode() }

    fun currentVersionCode(): Int {
        return parseVersionCode()
    }

    /**
     * Returns an intent to open the app’s MIUI permission page.
     */
    fun getPermissionIntent(context: Context): Intent? = when (getVersionCode()) {
        // Any version below 5, including -1 from failed parsing, falls to the else branch and
        // yields null.
        5 -> createAppDetailsIntent(context)
        6 -> createAppPermEditorIntent(context)
        7 -> createAppPermEditorIntentV7(context)
        else -> if (getVersionCode() >= 8) createPermissionsEditorIntent(context) else null
    }

    fun createAppDetailsIntent(context: Context): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        return intent
    }

    fun createAppPermEditorIntent(context: Context): Intent {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.setClassName(
            "com.miui.securitycenter",
            "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
        )
        intent.putExtra("extra_pkgname", context.packageName)
        return intent
    }

    /**
     * Builds the same action, component and extra as createAppPermEditorIntent.
     */
    fun createAppPermEditorIntentV7(context: Context): Intent {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.setClassName(
            "com.miui.securitycenter",
            "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
        )
        intent.putExtra("extra_pkgname", context.packageName)
        return intent
    }

    fun createPermissionsEditorIntent(context: Context): Intent {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.setClassName(
            "com.miui.securitycenter",
            "com.miui.permcenter.permissions.PermissionsEditorActivity"
        )
        intent.putExtra("extra_pkgname", context.packageName)

        // If the specific editor activity does not resolve, the fallback targets the security
        // center package without naming an activity.
        return when (RomUtils.canResolve(intent, context)) {
            true -> intent
            false -> createFallbackIntent(context)
        }
    }

    private fun createFallbackIntent(context: Context): Intent {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        // With only the package set, the system picks whichever security center activity handles
        // the action.
        intent.setPackage("com.miui.securitycenter")
        intent.putExtra("extra_pkgname", context.packageName)
        return intent
    }

    fun getVersionCode(): Int = miuiVersionLazy.value

    fun parseVersionCode(): Int {
        val versionName = RomUtils.getSystemProperty("ro.miui.ui.version.name")
        if (versionName != null) {
            try {
                // Drops the first character, e.g. "V12" becomes "12" and parses to 12.
                return Integer.parseInt(versionName.substring(1))
            } catch (e: Exception) {
                ErrorLogger.logError("MiuiPermissions", Log.getStackTraceString(e))
            }
            try {
                // Second attempt removes every "V" from the name; if this also fails, both errors
                // are logged and -1 is returned.
                return Integer.parseInt(versionName.replace("V".toRegex(), ""))
            } catch (e: Exception) {
                val log = ErrorLogger
                log.logError("MiuiPermissions", "get miui version code error, version : $versionName")
                log.logError("MiuiPermissions", Log.getStackTraceString(e))
            }
        }
        return -1
    }

    fun startAppPermEditor(context: Context) {
        val intent = createAppPermEditorIntent(context)
        // The new-task flag lets the activity start from a non-activity context such as the
        // application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Checking resolution first means a missing editor only logs an error instead of throwing
        // when started.
        when (RomUtils.canResolve(intent, context)) {
            true -> context.startActivity(intent)
            false -> ErrorLogger.logError("MiuiPermissions", "Intent is not available!")
        }
    }

    /**
     * Opens the MIUI permission page.
     */
    fun openPermissionSettings(context: Context) {
        // Uses the same version mapping as getPermissionIntent; for versions below 5 nothing is
        // opened and nothing is logged.
        when (getVersionCode()) {
            5 -> openAppDetailsSettings(context)
            6 -> startAppPermEditor(context)
            7 -> openAppPermEditorV7(context)
            else -> if (getVersionCode() >= 8) {
                openPermissionsEditor(context)
            }
        }
    }

    fun openAppDetailsSettings(context: Context) {
        val intent = createAppDetailsIntent(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        when (RomUtils.canResolve(intent, context)) {
            true -> context.startActivity(intent)
            false -> ErrorLogger.logError("MiuiPermissions", "intent is not available!")
        }
    }

    fun openAppPermEditorV7(context: Context) {
        val intent = createAppPermEditorIntentV7(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        when (RomUtils.canResolve(intent, context)) {
            true -> context.startActivity(intent)
            false -> ErrorLogger.logError("MiuiPermissions", "Intent is not available!")
        }
    }

    fun openPermissionsEditor(context: Context) {
        val intent = createPermissionsEditorIntent(context)
        // The resolve check applies to whichever intent was returned, so an unresolvable fallback
        // is logged rather than started.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        when (RomUtils.canResolve(intent, context)) {
            true -> context.startActivity(intent)
            false -> ErrorLogger.logError("MiuiPermissions", "Intent is not available!")
        }
    }
}
