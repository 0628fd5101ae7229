// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): the entry point.
// init(activity or fragment).permissions(...) gives a PermissionBuilder; isGranted checks one permission
// (notifications below Android 13: whether the app may post them).
package com.permissionx.guolindev

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionX {
    @JvmStatic
    fun init(activity: FragmentActivity): PermissionMediator = PermissionMediator(activity, null)

    @JvmStatic
    fun init(fragment: Fragment): PermissionMediator = PermissionMediator(fragment.requireActivity(), fragment)

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        if (permission == Manifest.permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
}
