/*
 * Reports whether the app may post notifications. Below Android 13 (TIRAMISU) the answer is always
 * true, since that permission has no runtime grant there, and from 13 on POST_NOTIFICATIONS is
 * checked.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

private fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun hasPostNotificationPermission(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) true else context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
}

val Context.isPostNotificationPermissionGranted: Boolean
    get() = hasPostNotificationPermission(this)
