/*
 * Sends the user to the system screen for drawing over other apps and notices when that permission
 * is granted. requestOverlayPermission starts watching the app op and opens the settings screen.
 * Each op change for this package triggers polling in watchOverlayPermissions, whose results feed
 * overlayGranted, and watchOverlayPermissionGranted turns a granted result into one onGranted
 * call. Polling ends on onDestroy, and granted-watchers end on onPause.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class DrawOverOtherAppsPermissionDelegate(
    private val context: Context,
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val amplitudeTracker: AnalyticsTracker4
) {

    companion object {
        private const val TAG = "DrawOnTopPermissionDelegate"
        private const val PERMISSION_REQUEST_LATENCY_MS = 500L
    }

    private val destroyDisposables = CompositeDisposable()
    private val pauseDisposables = CompositeDisposable()

    /**
     * While this is true, every isOverlayGranted call, polling ticks included, sends an allow or
     * deny analytics event.
     */
    private var overlayRequested = false

    private val overlayGranted = BehaviorSubject.createDefault(false)
    /**
     * As a BehaviorSubject it keeps the last change, so a watchOverlayPermissions subscription
     * made after a change still starts polling for it.
     */
    private val permissionChanged = BehaviorSubject.create<Unit>()

    val opChangedListener: AppOpsManager.OnOpChangedListener by lazy(LazyThreadSafetyMode.NONE) {
        val packageName = context.packageName
        AppOpsManager.OnOpChangedListener { op, changedPackage ->
            if (packageName == changedPackage && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW == op) {
                ErrorLogger.Default.logDebug(TAG, "onOpChangedListener : changed")
                permissionChanged.onNext(Unit)
            }
        }
    }
    val appOpsManager: AppOpsManager by lazy(LazyThreadSafetyMode.NONE) {
        context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    }
    private var watching = false

    fun requestOverlayPermission(fragment: Fragment) {
        ErrorLogger.Default.logDebug(TAG, "askOverlayPermission")
        overlayRequested = true
        watching = true
        // Watching begins before the settings screen opens, so a change made there is caught.
        appOpsManager.startWatchingMode(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            null,
            opChangedListener
        )
        fragment.startActivityForResult(
            Intent(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:${context.packageName}")
            ),
            40312
        )
    }

    fun isOverlayGranted(): Boolean {
        val granted = checkPermissionUseCase.canDrawOverlays()
        if (overlayRequested) {
            amplitudeTracker.trackEventParams(
                "PERMISSION_ON_TOP_ALLOW",
                mapOf("GRANT_PERMISSION" to if (granted) "Allow" else "Deny")
            )
        }
        ErrorLogger.Default.logDebug(TAG, "isOverdrawPermissionGranted: $granted")
        return granted
    }

    fun onDestroy() {
        ErrorLogger.Default.logDebug(TAG, "onDestroy")
        // stopWatchingMode is called only if requestOverlayPermission started watching.
        if (watching) {
            appOpsManager.stopWatchingMode(opChangedListener)
        }
        destroyDisposables.clear()
    }

    fun onPause() {
        ErrorLogger.Default.logDebug(TAG, "onPause")
        pauseDisposables.clear()
    }

    fun setOverlayRequested(isRequested: Boolean) {
        overlayRequested = isRequested
    }

    fun watchOverlayPermissionGranted(onGranted: () -> Unit) {
        ErrorLogger.Default.logDebug(TAG, "watchOverlayPermissionGranted")
        // The current state is checked first. overlayGranted starts at false, which the filter
        // drops, so onGranted runs at most once and only after a true value.
        overlayGranted.startWith(Observable.just(isOverlayGranted()))
            .filter { it }
            .take(1L)
            .subscribe {
                ErrorLogger.Default.logDebug(
                    TAG,
                    "watchOverlayPermissionGranted -> verifyPermissions"
                )
                onGranted()
            }
            .addTo(pauseDisposables)
    }

    fun watchOverlayPermissions() {
        ErrorLogger.Default.logDebug(TAG, "watchOverlayPermissions")
        // Each change event starts its own poll, with checks at 0, 500 and 1000 ms and so on, each
        // pushing its result into overlayGranted and stopping at the first granted result. For
        // example, denied at 0 and 500 ms and granted at 1000 ms ends that poll after three
        // checks.
        permissionChanged.flatMap {
            Observable.interval(0, PERMISSION_REQUEST_LATENCY_MS, TimeUnit.MILLISECONDS)
                .observeOnMainObservable()
                .map { isOverlayGranted() }
                .doOnNext {
                    ErrorLogger.Default.logDebug(
                        TAG,
                        "interval: isOverdrawPermissionGranted : $it"
                    )
                    overlayGranted.onNext(it)
                }
                .takeWhile { !it }
                .takeLast(1)
        }
            .subscribe()
            .addTo(destroyDisposables)
    }
}
