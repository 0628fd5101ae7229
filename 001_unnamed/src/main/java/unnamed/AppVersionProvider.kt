/*
 * Returns the app's own version name from the package manager, trimmed, or an empty string when
 * none is set.
 */
package unnamed

import android.content.Context

class AppVersionProvider(
    private val context: Context
) : SystemRepository {

    override fun getAppVersion(): String {
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionName?.trim() ?: ""
    }

}
