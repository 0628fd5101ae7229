/*
 * Helpers for reading a package's version code across API levels, an activity's referrer, and
 * whether a package is installed.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build

@Suppress("DEPRECATION")
fun PackageInfo.getVersionCodeCompat(): Number {
    // API 28 and later give the long version code. Older releases only have the deprecated int
    // field.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        longVersionCode
    } else {
        versionCode
    }
}
val PackageInfo.versionCode: Number get() { return getVersionCodeCompat() }

val Activity.referrerUri: Uri? get() {
    return referrer
}
/**
 * getPackageInfo throws when the package is not found. runCatching turns that, or any other
 * exception, into false.
 */
object PackageUtils { fun isPackageInstalled(context: android.content.Context, packageName: String): Boolean = runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess }
