package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The calls settings screen's permissions: the phone permissions (making and managing calls) are
 * asked for in place, drawing on top through the system screen DrawOverOtherAppsPermissionDelegate opens.
 */
class SettingsCallsPermissionDelegate(
    private val permissionChecker: CallPermissionChecker,
    private val drawOnTopDelegate: DrawOverOtherAppsPermissionDelegate,
) : CallsPermissionDelegate {

    private var view: SettingsCallsView? = null

    private fun requireFragment(): Fragment = checkNotNull(view) as Fragment

    override fun attachView(view: SettingsCallsView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onStart() = Unit

    override fun onResume() = Unit

    override fun onPause() = drawOnTopDelegate.onPause()

    override fun onDestroy() = drawOnTopDelegate.onDestroy()

    // The screen re-reads the permissions on resume, after any system screen closes.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun isPermissionGranted(): Boolean = permissionChecker.hasPhonePermissions()

    override fun isAllPermissionsGranted(): Boolean = permissionChecker.hasPhonePermissions() && permissionChecker.hasOverlayPermission()

    override fun requestManageCallsPermission() {
        @Suppress("DEPRECATION")
        requireFragment().requestPermissions(PermissionState.Permissions.phonePermissions.toTypedArray(), REQUEST_PHONE)
    }

    override fun requestDrawOnTopPermission() {
        // Caller ID needs the phone permissions too: those are asked first.
        if (!permissionChecker.hasPhonePermissions()) requestManageCallsPermission()
        else drawOnTopDelegate.requestOverlayPermission(requireFragment())
    }

    private companion object {
        const val REQUEST_PHONE = 4031
    }
}
