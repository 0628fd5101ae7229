/*
 * Runs a step-by-step permission onboarding in which verifyPermissions checks, in a fixed order,
 * base runtime permissions, the call screening role, overlay, autostart and a special permission,
 * and acts only on the first one that is missing. When every check passes, it records the flags,
 * notifies SimCardManager and finishes the host activity with RESULT_OK. Re-checks are requested
 * by emitting into verifySubject. That subject is debounced by one second before it calls
 * verifyPermissions, and it is fed by grant callbacks, onResume, activity results and
 * notifyVerify. The host must call attach with a PermissionView that is also a Fragment, call
 * onCreate to start the subscription, forward its lifecycle and activity results, and call
 * onDestroy to dispose it.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.logging.AppLogger
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PermissionDelegate(
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val appSettingsPreference: SettingsRepository,
    private val callScreeningRoleDelegate: CallScreeningRoleHelper,
    private val drawOnTopDelegate: DrawOverOtherAppsPermissionDelegate,
    private val simCardManager: SimCardManager,
    private val analyticsTracker: EventTracker2,
    private var amplitudeTracker: AnalyticsTracker4,
) {

    /**
     * Set after the user is sent to a settings screen, so the next onResume emits exactly one
     * verify signal and then clears the flag.
     */
    var verifyOnResume = false

    /**
     * Nullable between detach and attach; requireView throws IllegalStateException while it is
     * null, and requireFragment casts it, so an attached view that is not a Fragment fails with
     * ClassCastException.
     */
    var view: PermissionView? = null

    /**
     * A BehaviorSubject keeps its latest value, so a signal emitted before
     * watchVerifyPermissionsRequest subscribes is still delivered once the subscription starts.
     */
    private val verifySubject = BehaviorSubject.create<Unit>()
    /**
     * Holds the verify subscription; onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    fun getDrawOnTopDelegate(): DrawOverOtherAppsPermissionDelegate {
        return drawOnTopDelegate
    }

    private fun requireView(): PermissionView = checkNotNull(view)
    private fun requireFragment(): Fragment = requireView() as Fragment
    private fun requireActivity() = requireFragment().requireActivity()
    private fun requireContext() = requireFragment().requireContext()

    fun askAutoStartPermission() {
        AppLogger.logDebug("PermissionDelegate", "askAutoStartPermission")

        try {
            // Tries the ROM-specific autostart screen first; any exception falls back to the app
            // settings intent, and if that intent is null nothing is opened. The toast is shown
            // only after a successful launch.
            val intent = RomUtils.getAutoStartIntent(requireContext())
            requireActivity().startActivity(intent)
            Toast.makeText(
                requireContext().applicationContext,
                R.string.permissions_please_enable_autostart_permission,
                Toast.LENGTH_LONG
            ).show()
        }  catch (e: Exception) {
            AppLogger.logError("Error", "Error", e)

            try {
                val intent = checkPermissionUseCase.getAppSettingsIntent()
                if (intent != null) {
                    requireActivity().startActivity(intent)
                    Toast.makeText(
                        requireContext().applicationContext,
                        R.string.permissions_please_enable_autostart_permission,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }  catch (e: Exception) {
                AppLogger.logError("Error", "Error", e)
            }
        }

        // Both lines run whether or not a screen was opened, so the autostart step is recorded as
        // done even when every launch failed.
        verifyOnResume = true
        appSettingsPreference.setAutoStartPermission(true)
    }

    fun askSpecialPermission() {
        AppLogger.logDebug("PermissionDelegate", "askSpecialPermission")

        try {
            RomUtils.openAutoStartSettings(requireActivity())
            Toast.makeText(
                requireContext().applicationContext,
                R.string.permissions_please_enable_permission_from_the_list,
                Toast.LENGTH_LONG
            ).show()
        }  catch (e: Exception) {
            AppLogger.logError("Error", "Error", e)
        }

        // As with autostart, the special permission is recorded as set even when opening the
        // settings screen threw.
        verifyOnResume = true
        appSettingsPreference.setSpecialPermission(true)
    }

    fun askBasePermission() {
        AppLogger.logDebug("PermissionDelegate", "askBasePermission")

        val context = requireContext().applicationContext
        val color = context.getColor(R.color.main)

        // Notification permissions are requested together with allPermissions in a single
        // PermissionX request.
        val allRequiredPermissions =
            CheckPermissionUseCase.notificationPermissions.toList() + CheckPermissionUseCase.allPermissions.toList()
        PermissionX.init(requireFragment())
            .permissions(allRequiredPermissions)
            .setDialogTintColor(color, color)
            .onExplainRequestReason { requester, permissions, allGranted ->
                AppLogger.logVerbose("CONTACTS", "askContactsPermission: onExplainRequestReason: $permissions")
                // The rationale dialog lists only denied permissions outside the contacts, call
                // log, phone and notification groups. For example, denied {C, S} with C in
                // contactsPermissions shows a dialog for {S} only, and if every denied permission
                // is in those groups, no dialog appears.
                val finalPermissions = permissions -
                        CheckPermissionUseCase.contactsPermissions.toSet() -
                        CheckPermissionUseCase.callLogPermissions.toSet() -
                        CheckPermissionUseCase.phonePermissions.toSet() -
                        CheckPermissionUseCase.notificationPermissions.toSet()

                if (finalPermissions.isNotEmpty()) {
                    val description = context.getString(R.string.give_all_permissions_description)
                    val positive = context.getString(R.string.ok)
                    val negative = context.getString(R.string.cancel)
                    requester.showRequestReasonDialog(finalPermissions, description, positive, negative)
                }
            }
            .onForwardToSettings { modifier, permissions ->
                AppLogger.logVerbose("CONTACTS", "askContactsPermission: onForwardToSettings: $permissions")

                // The same group filter applies before offering to forward the user to system
                // settings.
                val finalPermissions = permissions -
                        CheckPermissionUseCase.contactsPermissions.toSet() -
                        CheckPermissionUseCase.callLogPermissions.toSet() -
                        CheckPermissionUseCase.phonePermissions.toSet() -
                        CheckPermissionUseCase.notificationPermissions.toSet()

                if (finalPermissions.isNotEmpty()) {
                    val description = context.getString(R.string.allow_all_in_settings)
                    val positive = context.getString(R.string.permissions_action_allow)
                    val negative = context.getString(R.string.permissions_action_deny)
                    modifier.showForwardToSettingsDialog(
                        finalPermissions,
                        description,
                        positive,
                        negative
                    )
                }
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    AppLogger.logDebug("PermissionDelegate", "askBasePermission granted -> verifyPermissions")

                    // Notifies the application first, then emits a verify signal so the debounced
                    // check moves on to the next step.
                    App.instance.onPermissionsGranted()
                    verifySubject.onNext(Unit)
                } else {
                    AppLogger.logDebug("PermissionDelegate", "askBasePermission -> Denied some permission")

                    // A partial grant still counts as success when the granted set contains
                    // the required subset from hasAllGrantedPermissions.
                    if (hasAllGrantedPermissions(grantedList)) {
                        App.instance.onPermissionsGranted()
                        verifySubject.onNext(Unit)
                    }
                }
            }
    }

    /**
     * The view is what requireView, requireFragment and requireActivity resolve against, so it
     * must be attached before any ask or verify call runs.
     */
    fun attach(view: PermissionView) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    fun onPause() {
        AppLogger.logDebug("PermissionDelegate", "onPause")

        drawOnTopDelegate.onPause()
    }

    fun onResume() {
        // A pending verify after a settings visit takes priority; otherwise a callback is handed
        // to the overlay delegate that emits a verify signal when it fires.
        if (verifyOnResume) {
            AppLogger.logDebug("PermissionDelegate", "onResume -> verifyPermissions")
            verifySubject.onNext(Unit)
            verifyOnResume = false
        } else {
            drawOnTopDelegate.watchOverlayPermissionGranted {
                verifySubject.onNext(Unit)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For the overlay request, a grant triggers a verify and a cancel without a grant shows
        // the overlay explanation again; any other result code without a grant does nothing.
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            AppLogger.logDebug("PermissionDelegate", "onActivityResult : OVERLAY_PERMISSION")

            if (drawOnTopDelegate.isOverlayGranted()) {
                AppLogger.logDebug("PermissionDelegate", "onActivityResult : OVERLAY_PERMISSION : Got an overlay permission")

                notifyVerify()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AppLogger.logDebug("PermissionDelegate", "onActivityResult : OVERLAY_PERMISSION : Canceled")

                requireView().showDrawOverAppsPermission()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requestCode == REQUEST_CODE_CALL_SCREENING_PERMISSION) {
                // Any result other than RESULT_OK stores the caller-id flag as false. On Android R
                // and later, the flow continues only if an overlay permission is already recorded,
                // and otherwise shows the overlay explanation; below R it re-verifies directly.
                if (resultCode != Activity.RESULT_OK) {
                    appSettingsPreference.setCallerIdPermission(false)

                    AppLogger.logDebug("PermissionDelegate", "CALL_SCREENING_PERMISSION : not granted")

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (appSettingsPreference.hasOverlayPermission()) {
                            notifyVerify()
                        } else {
                            requireView().showDrawOverAppsPermission()
                        }
                    } else {
                        notifyVerify()
                    }
                } else {
                    // Stores the caller-id flag as true before re-verifying.
                    appSettingsPreference.setCallerIdPermission(true)

                    AppLogger.logDebug("PermissionDelegate", "CALL_SCREENING_PERMISSION : granted")

                    notifyVerify()
                }
            }
        }
    }

    fun notifyVerify() {
        verifySubject.onNext(Unit)
    }

    fun onCreate() {
        // Overlay watching starts before the verify subscription is created.
        drawOnTopDelegate.watchOverlayPermissions()
        watchVerifyPermissionsRequest()
    }

    fun onDestroy() {
        AppLogger.logDebug("PermissionDelegate", "onDestroy")

        drawOnTopDelegate.onDestroy()
        // clear disposes the verify subscription but leaves the CompositeDisposable reusable, so a
        // later onCreate can subscribe again.
        disposables.clear()
    }

    fun verifyPermissions() {
        AppLogger.logDebug("PermissionDelegate", "verifyPermissions")

        // Base permissions are requested at most once, because the asked flag is stored before
        // asking; on later calls with permissions still missing, the flow falls through to the
        // call screening check.
        if (!checkPermissionUseCase.hasAllPermissions() && !appSettingsPreference.isBasePermissionAsked()) {
            appSettingsPreference.setBasePermissionAsked(true)
            askBasePermission()
        } else if (!callScreeningRoleDelegate.isCallScreeningPermitted()) {
            val activity = requireFragment()

            // The overlay is marked as requested only when requestCallScreeningRole returns true.
            if (callScreeningRoleDelegate.requestCallScreeningRole(activity)) {
                drawOnTopDelegate.setOverlayRequested(true)
            }
        } else if (!drawOnTopDelegate.isOverlayGranted() && !appSettingsPreference.hasOverlayPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val permissionView = requireView()
                permissionView.showDrawOverAppsPermission()
            } else {
                drawOnTopDelegate.requestOverlayPermission(requireFragment())
            }
        } else if (!appSettingsPreference.hasAutoStartPermission()) {
            val permissionView = requireView()
            permissionView.showAutostartPermission()
        } else if (!appSettingsPreference.hasSpecialPermission()) {
            val permissionView = requireView()
            permissionView.showSpecialPermissions()
        } else {
            // Reached only when every earlier check passes; the flags are written again, the host
            // activity finishes with RESULT_OK, and the event is tracked after finish is called.
            appSettingsPreference.setAutoStartPermission(true)
            appSettingsPreference.setSpecialPermission(true)

            simCardManager.onPermissionsGranted()
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()

            analyticsTracker.trackEvent("PERMISSION_GRANTED")
        }
    }

    fun watchVerifyPermissionsRequest() {
        AppLogger.logDebug("PermissionDelegate", "watchVerifyPermissionsRequest")

        // The one-second debounce collapses bursts into a single check. For example, onResume and
        // onActivityResult emitting 200 ms apart produce one verifyPermissions call, made one
        // second after the second signal, after passing through observeOnMainObservable.
        verifySubject
            .debounce(1, TimeUnit.SECONDS)
            .observeOnMainObservable()
            .subscribe {
                verifyPermissions()
            }
            .addTo(disposables)
    }

    // True when the granted set contains the base permissions without the contacts, call log and phone groups
    fun hasAllGrantedPermissions(grantedList: List<String>): Boolean {
        val allPermissions = CheckPermissionUseCase.allPermissions
        val contactsPermissions = CheckPermissionUseCase.contactsPermissions
        // The required set is allPermissions minus the contacts, call log and phone groups; if
        // that difference is empty, any granted list, including an empty one, returns true.
        val requiredPermissions = allPermissions.toSet() - contactsPermissions.toSet() -
                CheckPermissionUseCase.callLogPermissions.toSet() - CheckPermissionUseCase.phonePermissions.toSet()

        // Containment check, so an extra granted permission is allowed. With required {A,
        // B} and granted {A, B, C}, the result is true.
        return grantedList.toSet().containsAll(requiredPermissions)
    }

    companion object {
        /**
         * onActivityResult routes results by these two request codes, so requests whose results
         * should be handled here must be started with the same values.
         */
        private const val REQUEST_CODE_OVERLAY_PERMISSION = 40312
        private const val REQUEST_CODE_CALL_SCREENING_PERMISSION = 12321
    }
}
