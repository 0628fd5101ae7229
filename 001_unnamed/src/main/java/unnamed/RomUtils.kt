/*
 * Detects vendor Android ROMs by running the getprop command for system properties or by checking
 * Build.MANUFACTURER, and keeps the results in lazy values. On MIUI it sends auto-start requests
 * to MiuiPermissionHelper. On other ROMs, opening the settings does nothing and the intent getter
 * returns an empty Intent. canResolve reports whether any default activity matches an intent.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object RomUtils {

    private val miuiLazy = lazy { checkMiui() }
    fun isMiuiRom() = miuiLazy.value

    private fun checkMiui(): Boolean {
        val name = getSystemProperty("ro.miui.ui.version.name")
        // A missing or blank property value means the ROM is not MIUI.
        return name != null && !name.isBlank()
    }

    private val flymeLazy = lazy { checkFlyme() }

    private fun checkFlyme(): Boolean {
        val name = getSystemProperty("ro.build.display.id")

        if (name == null || name.isBlank()) {
            return false
        }
        return name.contains("flyme") || name.lowercase(Locale.getDefault()).contains("flyme")
    }

    private val huaweiLazy = lazy { checkHuawei() }

    private fun checkHuawei(): Boolean = Build.MANUFACTURER.contains("HUAWEI")


    fun openAutoStartSettings(context: Context) {
        if (isMiuiRom()) {
            MiuiPermissionHelper.openPermissionSettings(context)
            return
        }
    }

    fun getAutoStartIntent(context: Context): Intent {
        if (isMiuiRom()) {
            // A null from the helper falls through to the empty Intent below.
            MiuiPermissionHelper.getPermissionIntent(context)?.let {
                return it
            }
        }
        return Intent()
    }

    fun getSystemProperty(propName: String): String? {
        var input: BufferedReader? = null
        try {
            // Only the first line of the command's output is read and returned; readLine gives
            // null if the output is empty.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            val line = input.readLine()
            input.close()
            return line
        } catch (ex: IOException) {
            ErrorLogger.instance.logError("RomUtils", "Unable to read sysprop $propName", ex)
            return null
        } finally {
            // Closes again here so the reader is also released when readLine throws before the
            // close in the try block.
            input?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    ErrorLogger.instance.logError("RomUtils", "Exception while closing InputStream", e)
                }
            }
        }
    }

    fun canResolve(intent: Intent?, context: Context): Boolean {
        if (intent == null) {
            return false
        }

        val packageManager = context.packageManager
        // MATCH_DEFAULT_ONLY limits matches to activities that accept the DEFAULT category, which
        // implicit startActivity calls require.
        return packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .count() > 0
    }
}
