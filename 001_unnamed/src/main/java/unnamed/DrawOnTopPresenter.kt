/*
 * Runs a chained permission flow for drawing over other apps: phone and call-log permissions
 * first, then the call screening role where the role API exists, then the overlay permission.
 * requestDrawOnTopPermission's granted callback emits on requestSubject. The subscription made in
 * onStart passes that emission through l1 and observeOnMainObservable to askDrawOnTopPermission.
 * askDrawOnTopPermission asks for the role or the overlay permission, and a role result in
 * onActivityResult starts the chain again. awaitingPermissionResult is the state shared between
 * these steps, so a declined role is not asked for again. Lifecycle calls are forwarded to
 * drawOnTopDelegate.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.app.Activity
import android.content.Intent
import android.os.Build
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DrawOnTopPresenter(
    private val checkPermissionUseCase: PermissionState,
    private val callScreeningRoleDelegate: CallScreeningRoleHelper,
    private val drawOnTopDelegate: DrawOverOtherAppsPermissionDelegate,
    private val permissionDelegate: ContactsPermissionHelper,
) : BaseView {

    /**
     * Attached view; attachView sets it and detachView sets it back to null.
     */
    private var view: ReadableFileStore? = null
    private val disposables = CompositeDisposable()
    /**
     * Emissions reach askDrawOnTopPermission only while a subscription from watchPermissionRequest
     * exists; a PublishSubject does not replay, so emissions made before onStart are lost.
     */
    private val requestSubject = PublishSubject.create<Unit>()
    /**
     * Setting a new subscription on a SerialDisposable disposes the one it replaces, so only one
     * watcher is active at a time.
     */
    private val requestDisposable = SerialDisposable().addTo(disposables)
    /**
     * True only after the call screening role was declined. While true, askDrawOnTopPermission
     * skips the role request and goes on to the overlay permission. An overlay result or a granted
     * role result clears it.
     */
    private var awaitingPermissionResult: Boolean = false

    override fun getView(): ReadableFileStore? = view

    override fun isPermissionGranted(): Boolean {
        // Requires both the overlay check and the exact alarm check from checkPermissionUseCase;
        // either one failing gives false.
        return checkPermissionUseCase.canDrawOverlays() && checkPermissionUseCase.hasExactAlarmPermission()
    }

    override fun isAllPermissionsGranted(): Boolean {
        // Both checks are always evaluated.
        return drawOnTopDelegate.isOverlayGranted() and isPermissionGranted()
    }

    /**
     * Each call replaces the previous subscription to requestSubject. The last one is disposed in
     * onDestroy.
     */
    override fun onStart() {
        drawOnTopDelegate.watchOverlayPermissions()
        watchPermissionRequest()
    }

    override fun setView(view: ReadableFileStore?) {
        this.view = view
    }

    override fun attachView(view: ReadableFileStore) {
        setView(view)
    }

    override fun detachView() {
        setView(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An overlay result clears the declined flag, so the next askDrawOnTopPermission asks for
        // the role again if it is still missing.
        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
            ErrorLogger.logDebug("SettingsDrawOnTop", "onActivityResult : OVERLAY_PERMISSION")
            awaitingPermissionResult = false
            if (drawOnTopDelegate.isOverlayGranted()) {
                ErrorLogger.logDebug("SettingsDrawOnTop", "onActivityResult : OVERLAY_PERMISSION : Got an overlay permission")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requestCode == CALL_SCREENING_PERMISSION_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    awaitingPermissionResult = false
                    ErrorLogger.logDebug("SettingsDrawOnTop","CALL_SCREENING_PERMISSION : granted")
                    requestDrawOnTopPermission()
                } else {
                    // Example: the user declines the role, the flag becomes true, and the chain
                    // reruns. askDrawOnTopPermission then skips the role and requests the overlay
                    // permission instead of asking for the role again.
                    awaitingPermissionResult = true
                    ErrorLogger.logDebug("SettingsDrawOnTop", "CALL_SCREENING_PERMISSION : not granted")
                    requestDrawOnTopPermission()
                }
            }
        }
    }

    override fun requestManageCallsPermission() {
        // The granted callback here only logs. Unlike requestDrawOnTopPermission, it does not emit
        // on requestSubject, so the overlay flow does not continue from this path.
        permissionDelegate.requestPhoneAndCallLogPermissions(activityOrNull) {
            ErrorLogger.logDebug("SettingsDrawOnTop", "onAskManageCallsPermission: Granted")
        }
    }

    override fun requestDrawOnTopPermission() {
        ErrorLogger.logDebug("SettingsDrawOnTop", "onAskDrawOnTopPermission")
        // The flow reaches askDrawOnTopPermission only through this callback.
        permissionDelegate.requestPhoneAndCallLogPermissions(activityOrNull) {
            requestSubject.onNext(Unit)
            ErrorLogger.logDebug("SettingsDrawOnTop", "onAskManageCallsPermission: Granted")
        }
    }

    override fun onResume() {
        ErrorLogger.logDebug("SettingsDrawOnTop", "onResume")
        drawOnTopDelegate.watchOverlayPermissionGranted {
            ErrorLogger.logInfo("SettingsDrawOnTop", "onResume watchOverlayPermissionGranted -> Granted")
        }
    }

    override fun onPause() {
        ErrorLogger.logDebug("SettingsDrawOnTop", "onPause")
        drawOnTopDelegate.onPause()
    }

    override fun onDestroy() {
        ErrorLogger.logDebug("SettingsDrawOnTop", "onDestroy")
        drawOnTopDelegate.onDestroy()
        disposables.g()
    }

    fun askDrawOnTopPermission() {
        ErrorLogger.logDebug("SettingsDrawOnTop", "askDrawOnTopPermission")
        // Ask for the call screening role first, unless the user has just declined it.
        if (callScreeningRoleDelegate.isRoleApiAvailable() && !callScreeningRoleDelegate.isCallScreeningPermitted() && !awaitingPermissionResult) {
            callScreeningRoleDelegate.requestCallScreeningRole(fragmentOrNull)
            return
        }
        // Reached when the role API is missing, the role is already held, or the role was just
        // declined.
        if (drawOnTopDelegate.isOverlayGranted().not()) {
            drawOnTopDelegate.requestOverlayPermission(fragmentOrNull)
        } else {
            ErrorLogger.logDebug("SettingsDrawOnTop", "askDrawOnTopPermission -> Granted")
        }
    }

    private fun watchPermissionRequest() {
        ErrorLogger.logDebug("SettingsDrawOnTop", "watchRequest")
        // Replaces any earlier subscription. Each emission goes through l1 with a one-second
        // argument and observeOnMainObservable before askDrawOnTopPermission runs.
        requestDisposable.set(observeOnMainObservable(
            requestSubject.l1(1L, TimeUnit.SECONDS),
        ).subscribe {
            ErrorLogger.logInfo("SettingsDrawOnTop","watchRequest: onNext -> askDrawOnTopPermission")
            askDrawOnTopPermission()
        })
    }

    companion object {
        /**
         * Compared with requestCode in onActivityResult; results with any other code are ignored.
         */
        private const val OVERLAY_PERMISSION_REQUEST_CODE = 40312
        private const val CALL_SCREENING_PERMISSION_REQUEST_CODE = 12321
    }
}
