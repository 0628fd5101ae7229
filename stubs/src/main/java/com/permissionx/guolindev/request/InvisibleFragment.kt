// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): the headless
// fragment that asks the system for permissions and opens the app settings screen, reporting back to
// the PermissionBuilder of the running request.
package com.permissionx.guolindev.request

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION")
class InvisibleFragment : Fragment() {
    private var builder: PermissionBuilder? = null

    internal fun requestNow(builder: PermissionBuilder, permissions: List<String>) {
        this.builder = builder
        requestPermissions(permissions.toTypedArray(), REQUEST_PERMISSIONS)
    }

    internal fun forwardToSettings(builder: PermissionBuilder) {
        this.builder = builder
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        startActivityForResult(intent, FORWARD_TO_SETTINGS)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS) builder?.onRequestResult()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FORWARD_TO_SETTINGS) builder?.finish()
    }

    companion object {
        const val TAG = "InvisibleFragment"
        private const val REQUEST_PERMISSIONS = 1
        private const val FORWARD_TO_SETTINGS = 2
    }
}
