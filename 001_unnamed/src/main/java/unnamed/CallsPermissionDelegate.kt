package unnamed

import android.content.Intent

/**
 * The calls settings screen's permission flow (phone and call log, call screening role, draw on
 * top), following the screen's lifecycle.
 */
interface CallsPermissionDelegate {
    fun attachView(view: SettingsCallsView)
    fun detachView()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun isPermissionGranted(): Boolean
    fun isAllPermissionsGranted(): Boolean
    fun requestManageCallsPermission()
    fun requestDrawOnTopPermission()
}
