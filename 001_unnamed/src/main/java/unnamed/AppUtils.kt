/*
 * Static helpers around Android framework services: a connectivity check, a right-to-left check
 * for the default locale, package lookups through PackageManager, and an app restart that closes
 * the task before ending the process.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import androidx.core.text.TextUtilsCompat
import java.util.Locale

/** Utility methods for app specific tasks */
object AppUtils {
    @JvmField
    val BUFFER_SIZE = 512

    /** If device has an active internet connection */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null active network means there is no default network, and a network that is still
        // connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /** RTL language layout */
    @JvmStatic
    fun isRtlLayout(): Boolean {
        val directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
        return directionality == View.LAYOUT_DIRECTION_RTL
    }

    fun Context.firstInstallTime(): Long {
        return packageManager.getPackageInfo(packageName, 0).firstInstallTime
    }

    fun Context.isPackageInstalled(targetPackage: String): Boolean {
        val packageManager = packageManager
        return try {
            packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun Activity.restartApp(intent: Intent) {
        // The task's activities are finished and the new activity is started before the process
        // exits, so the started activity comes up in a new process.
        finishAffinity()
        startActivity(intent)
        Runtime.getRuntime().exit(0)
    }
}
