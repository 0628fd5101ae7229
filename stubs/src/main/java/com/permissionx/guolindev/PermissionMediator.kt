// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): names the
// permissions of one request.
package com.permissionx.guolindev

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.request.PermissionBuilder

class PermissionMediator internal constructor(private val activity: FragmentActivity, private val fragment: Fragment?) {
    fun permissions(permissions: List<String>): PermissionBuilder = PermissionBuilder(activity, fragment, permissions.distinct())

    fun permissions(vararg permissions: String): PermissionBuilder = permissions(permissions.toList())
}
