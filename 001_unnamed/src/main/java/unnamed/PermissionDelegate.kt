package unnamed

import ai.sync.calls.App
import ai.sync.calls.logging.AppLogger
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Walks the user through one permission step per verification and finishes the host activity with
 * RESULT_OK once every check passes.
 */
class PermissionDelegate(
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val appSettingsPreference: SettingsRepository,
    private val callScreeningRoleDelegate: CallScreeningRoleHelper,
    private val drawOnTopDelegate: DrawOverOtherAppsPermissionDelegate,
    private val simCardManager: SimCardManager,
    private val analyticsTracker: EventTracker2,
    private var amplitudeTracker: AnalyticsTracker4,
) : ContactSearchView2 {

    /**
     * Set after sending the user to a system screen, so the next onResume verifies right away and
     * then clears the flag.
     */
    override var verifyOnResume = false

    override var view: PermissionView? = null

    /**
     * A BehaviorSubject keeps its last value, so a verify request emitted before
     * watchVerifyPermissionsRequest subscribes still runs once on subscription.
     */
    private val verifySubject = BehaviorSubject.create<Unit>()
    private val disposables = CompositeDisposable()

    fun getDrawOnTopDelegate(): DrawOverOtherAppsPermissionDelegate {
        return drawOnTopDelegate
    }

    override fun askAutoStartPermission() {
        AppLogger.logDebug("PermissionDelegate", "askAutoStartPermission")

        try {
            // If the auto-start screen cannot be opened, the app settings screen is tried instead.
            // A null settings intent means neither screen opens and no toast is shown.
            val intent = checkPermissionUseCase.getAutoStartIntent()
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

        // Set even when both launches failed, so the return to this screen still re-verifies and
        // the request is recorded.
        verifyOnResume = true
        appSettingsPreference.setAutoStartPermissionRequested(true)
    }

    override fun askSpecialPermission() {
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

        verifyOnResume = true
        appSettingsPreference.setSpecialPermissionRequested(true)
    }

    override fun askBasePermission() {
        AppLogger.logDebug("PermissionDelegate", "askBasePermission")

        val context = requireContext().applicationContext
        val color = context.getColor(R.color.main)

        // Plain list concatenation, so a permission present in both arrays is passed twice.
        val allRequiredPermissions =
            CheckPermissionUseCase.permissions.toList() + CheckPermissionUseCase.allPermissions.toList()
        PermissionRequests.from(requireFragment())
            .permissions(allRequiredPermissions)
            .setDialogTintColor(color, color)
            .onExplainRequestReason { requester, permissions, allGranted ->
                AppLogger.logVerbose("CONTACTS", "askContactsPermission: onExplainRequestReason: $permissions")
                // Reason dialogs cover only permissions outside the contacts, call log, phone and
                // base groups. If none remain, no dialog is shown.
                val finalPermissions = permissions -
                        CheckPermissionUseCase.contactsPermissions.toSet() -
                        CheckPermissionUseCase.callLogPermissions.toSet() -
                        CheckPermissionUseCase.phonePermissions.toSet() -
                        CheckPermissionUseCase.permissions.toSet()

                if (finalPermissions.isNotEmpty()) {
                    val description = context.getString(R.string.give_all_permissions_description)
                    val positive = context.getString(R.string.ok)
                    val negative = context.getString(R.string.cancel)
                    requester.showRequestReasonDialog(finalPermissions, description, positive, negative)
                }
            }
            .onForwardToSettings { modifier, permissions ->
                AppLogger.logVerbose("CONTACTS", "askContactsPermission: onForwardToSettings: $permissions")

                // Same filtering as the reason dialog. An empty remainder skips the settings
                // dialog.
                val finalPermissions = permissions -
                        CheckPermissionUseCase.contactsPermissions.toSet() -
                        CheckPermissionUseCase.callLogPermissions.toSet() -
                        CheckPermissionUseCase.phonePermissions.toSet() -
                        CheckPermissionUseCase.permissions.toSet()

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

                    App.instance().onPermissionsGranted()
                    verifySubject.onNext(Unit)
                } else {
                    AppLogger.logDebug("PermissionDelegate", "askBasePermission -> Denied some permission")

                    // A partial grant still counts as success when the granted set exactly matches
                    // the required subset from hasAllGrantedPermissions.
                    if (hasAllGrantedPermissions(grantedList)) {
                        App.instance().onPermissionsGranted()
                        verifySubject.onNext(Unit)
                    }
                }
            }
    }

    override fun attach(view: PermissionView) {
        this.view = view
    }

    override fun detach() {
        view = null
    }

    override fun onPause() {
        AppLogger.logDebug("PermissionDelegate", "onPause")

        drawOnTopDelegate.onPause()
    }

    override fun onResume() {
        // On return from a settings screen we verify directly. Otherwise drawOnTopDelegate decides
        // whether its callback triggers a verification.
        if (verifyOnResume) {
            AppLogger.logDebug("PermissionDelegate", "onResume -> verifyPermissions")
            verifySubject.onNext(Unit)
            verifyOnResume = false
        } else {
            drawOnTopDelegate.onResume {
                verifySubject.onNext(Unit)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            AppLogger.logDebug("PermissionDelegate", "onActivityResult : OVERLAY_PERMISSION")

            // An overlay grant is checked directly rather than through resultCode. A result that
            // is neither granted nor RESULT_CANCELED is ignored.
            if (drawOnTopDelegate.isPermissionGranted()) {
                AppLogger.logDebug("PermissionDelegate", "onActivityResult : OVERLAY_PERMISSION : Got an overlay permission")

                notifyVerify()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AppLogger.logDebug("PermissionDelegate", "onActivityResult : OVERLAY_PERMISSION : Canceled")

                requireView().showOverlayPermission()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requestCode == REQUEST_CODE_CALL_SCREENING_PERMISSION) {
                if (resultCode != Activity.RESULT_OK) {
                    // Any result other than RESULT_OK, including cancel, is stored as a denial. A
                    // later grant resets it.
                    appSettingsPreference.setCallScreeningDenied(true)

                    AppLogger.logDebug("PermissionDelegate", "CALL_SCREENING_PERMISSION : not granted")

                    // On API 30+ the overlay screen follows a denial unless the user skipped it.
                    // Below R the chain continues straight to verification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (appSettingsPreference.isOverlayPermissionSkipped()) {
                            notifyVerify()
                        } else {
                            requireView().showOverlayPermission()
                        }
                    } else {
                        notifyVerify()
                    }
                } else {
                    appSettingsPreference.setCallScreeningDenied(false)

                    AppLogger.logDebug("PermissionDelegate", "CALL_SCREENING_PERMISSION : granted")

                    notifyVerify()
                }
            }
        }
    }

    override fun notifyVerify() {
        verifySubject.onNext(Unit)
    }

    override fun onCreate() {
        drawOnTopDelegate.onCreate()
        watchVerifyPermissionsRequest()
    }

    override fun onDestroy() {
        AppLogger.logDebug("PermissionDelegate", "onDestroy")

        drawOnTopDelegate.onDestroy()
        disposables.g()
    }

    fun verifyPermissions() {
        AppLogger.logDebug("PermissionDelegate", "verifyPermissions")

        // Only the first unmet step is handled per call. The next step waits for another verify
        // emission. Base permissions are asked at most once, because the persisted flag is set
        // first. After that, missing base permissions fall through to the role check.
        if (!checkPermissionUseCase.hasAllPermissions() && !appSettingsPreference.isBasePermissionRequested()) {
            appSettingsPreference.setBasePermissionRequested(true)
            askBasePermission()
        } else if (!callScreeningRoleDelegate.isRoleHeld()) {
            val activity = requireFragment()

            // The overlay request is marked pending only when the role request was actually
            // launched.
            if (callScreeningRoleDelegate.requestRole(activity)) {
                drawOnTopDelegate.setRequestPending(true)
            }
        } else if (!drawOnTopDelegate.isPermissionGranted() && !appSettingsPreference.isOverlayPermissionSkipped()) {
            // On API 30+ the in-app overlay screen is shown first. Older versions open the system
            // overlay request directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val permissionView = requireView()
                permissionView.showOverlayPermission()
            } else {
                drawOnTopDelegate.requestPermission(requireFragment())
            }
        } else if (!checkPermissionUseCase.hasAutoStartPermission()) {
            val permissionView = requireView()
            permissionView.showAutoStartPermission()
        } else if (!checkPermissionUseCase.hasSpecialPermission()) {
            val permissionView = requireView()
            permissionView.showSpecialPermission()
        } else {
            // Both flags are recorded even when the permissions were already held, so a completed
            // flow reads as requested.
            appSettingsPreference.setAutoStartPermissionRequested(true)
            appSettingsPreference.setSpecialPermissionRequested(true)

            // The SIM refresh runs before finish so it starts while this screen is still alive.
            simCardManager.refreshSimCards()
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()

            analyticsTracker.trackEvent("PERMISSION_GRANTED")
        }
    }

    /**
     * Subscribe once per onCreate. The subscription is held in disposables and released in
     * onDestroy.
     */
    fun watchVerifyPermissionsRequest() {
        AppLogger.logDebug("PermissionDelegate", "watchVerifyPermissionsRequest")

        verifySubject
            .l1(1, TimeUnit.SECONDS)
            .observeOnMainObservable()
            .subscribe {
                verifyPermissions()
            }
            .addTo(disposables)
    }

    // True when the granted set equals the base permissions without the contacts, call log and phone groups
    fun hasAllGrantedPermissions(grantedList: List<String>): Boolean {
        val allPermissions = CheckPermissionUseCase.allPermissions
        val contactsPermissions = CheckPermissionUseCase.contactsPermissions
        val requiredPermissions = allPermissions.toSet() - contactsPermissions.toSet() -
                CheckPermissionUseCase.callLogPermissions.toSet() - CheckPermissionUseCase.phonePermissions.toSet()

        // Exact set equality, so an extra granted permission also yields false. With required {A,
        // B} and granted {A, B, C}, the result is false.
        return requiredPermissions.toSet() == grantedList.toSet()
    }

    companion object {
        /**
         * onActivityResult routes results by these codes, so they must match the codes used to
         * launch those screens.
         */
        private const val REQUEST_CODE_OVERLAY_PERMISSION = 40312
        private const val REQUEST_CODE_CALL_SCREENING_PERMISSION = 12321
    }
}
