/*
 * Wraps PermissionX requests for phone, call-log, contacts and notification permissions. Each
 * request starts from a FragmentActivity and tints the library's dialogs with the app's main
 * color. Each request method builds one chain: optional rationale and forward-to-settings handlers
 * pick a message and open a dialog on the main thread. A result handler then logs the outcome and,
 * on success, either runs the caller's callback or refreshes the contacts or call-log watcher and
 * notifies the PermissionWatcher. The are*Granted and are*Denied helpers test whether a list from
 * PermissionX holds a whole permission set, and the private show* methods fill in dialog texts and
 * buttons.
 */
package unnamed

import ai.sync.calls.DeviceContactsObserver
import ai.sync.calls.logging.AppLogger
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.tormetia.leader.R

/**
 * The context supplies colors and localized strings for the contacts and notification flows; the
 * three watchers are touched only from result callbacks, after the user has answered.
 */
class ContactsPermissionHelper(
    private val context: Context,
    private val contactsWatcher: DeviceContactsObserver,
    private val callsWatcher: CallLogManager,
    private val permissionWatcher: PermissionWatcher
) {

    /**
     * Requests phone and call-log permissions in one prompt; onGranted runs only when PermissionX
     * reports every one granted, while any denial is only logged and the granted list is ignored.
     * With no rationale handler, only permissions denied for good get a dialog, the one pointing
     * to app settings.
     */
    fun requestPhoneAndCallLogPermissions(activity: FragmentActivity, onGranted: () -> Unit) {
        val highlightColor = activity.getColor(R.color.main)
        // Captured for the settings dialog, which reads its strings from this application context
        // instead of going through getString.
        val appContext = activity.applicationContext
        val phoneAndCallLogPermissions: List<String> =
            PermissionState.phonePermissions + PermissionState.callLogPermissions
        PermissionX.init(activity)
            .permissions(phoneAndCallLogPermissions)
            .setDialogTintColor(highlightColor, highlightColor)
            .onForwardToSettings { dialog, permissions ->
                AppLogger.info(ANALYTIC_CONTACTS, "askPhonePermissions: onForwardToSettings: $permissions")
                // UI work inside request callbacks always goes through MainThreadUtils.runOnMainThread. Keep new
                // dialog calls inside it.
                MainThreadUtils.runOnMainThread {
                    showPhoneAndCallLogSettingsDialog(dialog, permissions, appContext)
                }
            }
            .request { isAllPermissionsGranted, granted, denied ->
                if (!isAllPermissionsGranted) {
                    AppLogger.debug(ANALYTIC_CONTACTS, "askPhonePermissions: Denied $denied")
                } else {
                    AppLogger.debug(ANALYTIC_CONTACTS, "askPhonePermissions: Granted")
                    onGranted.invoke()
                }
            }
    }

    /**
     * Same flow as requestPhoneAndCallLogPermissions, limited to the phone set and using the
     * phone-only settings message.
     */
    fun requestPhonePermissions(activity: FragmentActivity, onGranted: () -> Unit) {
        val highlightColor = activity.getColor(R.color.main)
        val appContext = activity.applicationContext
        PermissionX.init(activity)
            .permissions(PermissionState.phonePermissions)
            .setDialogTintColor(highlightColor, highlightColor)
            .onForwardToSettings { dialog, permissions ->
                AppLogger.info(ANALYTIC_CONTACTS, "askPhonePermissions: onForwardToSettings: $permissions")
                MainThreadUtils.runOnMainThread {
                    showPhoneSettingsDialog(dialog, permissions, appContext)
                }
            }
            .request { isAllPermissionsGranted, granted, denied ->
                if (!isAllPermissionsGranted) {
                    AppLogger.debug(ANALYTIC_CONTACTS, "askPhonePermissions: Denied $denied")
                } else {
                    AppLogger.debug(ANALYTIC_CONTACTS, "askPhonePermissions: Granted")
                    onGranted.invoke()
                }
            }
    }

    /**
     * Requests call-log and contacts permissions together and, unlike the phone requests, takes no
     * callback but reacts to full and partial grants itself.
     */
    fun requestCallLogAndContactsPermissions(activity: FragmentActivity) {
        AppLogger.debug("askCallLogAndContactsPermissions: $activity")
        // The color comes from the constructor context here, not from the activity.
        val highlightColor = context.getColor(R.color.main)
        PermissionX.init(activity)
            .permissions(PermissionState.callLogPermissions + PermissionState.contactsPermissions)
            .setDialogTintColor(highlightColor, highlightColor)
            .onExplainRequestReason { requester, permission, _ ->
                AppLogger.info(ANALYTIC_CONTACTS, "askCallLogAndContactsPermissions: onExplainRequestReason")
                // PermissionX passes the explainable denied permissions here; each flag is true
                // only when its whole set is in that list, so denying one of several call-log
                // permissions leaves isCallLogsDenied false.
                val isContactDenied = areContactsPermissionsDenied(permission)
                val isCallLogsDenied = areCallLogPermissionsDenied(permission)
                // A rationale is shown only when both sets are fully denied; then the first when
                // branch matches, so the contacts description is the one shown. Otherwise nothing
                // is shown and only the flags are logged.
                if (isCallLogsDenied && isContactDenied) {
                    val message = when {
                        isContactDenied -> getString(R.string.give_contacts_permission_description)
                        isCallLogsDenied -> getString(R.string.give_call_log_permission_description)
                        else -> null
                    }
                    message?.let { m ->
                        MainThreadUtils.runOnMainThread {
                            // The rationale covers every permission PermissionX passed in, so
                            // confirming it asks for call-log and contacts permissions again
                            // together.
                            showRationaleDialog(requester, permission, m)
                        }
                    }
                } else {
                    AppLogger.info(
                        ANALYTIC_CONTACTS,
                        "askCallLogAndContactsPermissions: onExplainRequestReason: isContactDenied: $isContactDenied :: isCallLogsDenied: $isCallLogsDenied"
                    )
                }
            }
            .onForwardToSettings { dialog, permissions ->
                AppLogger.info(ANALYTIC_CONTACTS, "askCallLogAndContactsPermissions: onForwardToSettings")
                // Both flags are computed with the Denied helpers over the list of permissions
                // denied for good, so each is true when its whole set is there.
                val isContactGranted = areContactsPermissionsDenied(permissions)
                val isCallLogsGranted = areCallLogPermissionsDenied(permissions)
                // Example: contacts alone fully denied gives the contacts settings message; call
                // logs alone, or both sets, give the combined call-log and contacts message; if
                // neither set is fully in the list, message is null and no dialog opens.
                val message = when {
                    isContactGranted && isCallLogsGranted ->
                        getString(R.string.allow_call_logs_and_contacts_in_settings)
                    isContactGranted ->
                        getString(R.string.allow_contacts_in_settings)
                    isCallLogsGranted ->
                        getString(R.string.allow_call_logs_and_contacts_in_settings)
                    else -> null
                }
                message?.let { m ->
                    MainThreadUtils.runOnMainThread {
                        showSettingsDialog(dialog, permissions, m)
                    }
                }
            }
            .request { isAllPermissionsGranted, permissions, denied ->
                if (isAllPermissionsGranted) {
                    // A full grant refreshes contacts and reports the call-log grant; callsWatcher
                    // is not refreshed on this path.
                    AppLogger.info(ANALYTIC_CONTACTS, "askCallLogAndContactsPermissions: Granted")
                    contactsWatcher.refresh() // refresh contacts
                    permissionWatcher.onCallLogsPermissionGranted()
                } else {
                    // On a partial grant the denied list is ignored and the granted list is
                    // checked set by set, again requiring a whole set.
                    val isContactGranted = areContactsPermissionsGranted(permissions)
                    val isCallLogsGranted = areCallLogPermissionsGranted(permissions)
                    // Call logs take precedence: a complete call-log set refreshes the call log,
                    // reports onContactsPermissionGranted and skips the contacts branch. A
                    // complete contacts set is acted on only when call logs are not fully granted,
                    // refreshing contacts and reporting onSettingsPermissionGranted. With neither
                    // set complete, only the log line runs.
                    if (isCallLogsGranted) {
                        callsWatcher.onRefresh()
                        permissionWatcher.onContactsPermissionGranted()
                    } else if (isContactGranted) {
                        contactsWatcher.refresh()
                        permissionWatcher.onSettingsPermissionGranted()
                    }
                    AppLogger.info(
                        ANALYTIC_CONTACTS,
                        "askCallLogAndContactsPermissions: Denied : isContactsGranted: $isContactGranted :: isCallLogsGranted: $isCallLogsGranted"
                    )
                }
            }
    }

    /**
     * Requests contacts only: every explainable denial gets the contacts description, a lasting
     * denial leads to the settings dialog, and a full grant refreshes contacts and reports
     * onSettingsPermissionGranted, as the contacts branch of the partial grant above does.
     */
    fun requestContactsPermission(activity: FragmentActivity) {
        AppLogger.debug("askContactsPermission: $activity")
        val highlightColor = context.getColor(R.color.main)
        PermissionX.init(activity)
            .permissions(PermissionState.contactsPermissions)
            .setDialogTintColor(highlightColor, highlightColor)
            .onExplainRequestReason { requester, permissions, _ ->
                AppLogger.info(ANALYTIC_CONTACTS, "askContactsPermission: onExplainRequestReason")
                MainThreadUtils.runOnMainThread {
                    showContactsRationale(requester, permissions)
                }
            }
            .onForwardToSettings { dialog, permissions ->
                AppLogger.info(ANALYTIC_CONTACTS, "askContactsPermission: onForwardToSettings")
                MainThreadUtils.runOnMainThread {
                    showContactsSettingsDialog(dialog, permissions)
                }
            }.request { isAllPermissionsGranted, _, _ ->
                if (isAllPermissionsGranted) {
                    AppLogger.info(ANALYTIC_CONTACTS, "askContactsPermission: Granted")
                    contactsWatcher.refresh() // refresh contacts
                    permissionWatcher.onSettingsPermissionGranted()
                } else {
                    AppLogger.info(ANALYTIC_CONTACTS, "askContactsPermission: Denied")
                }
            }
    }

    /**
     * Requests the notification permissions; onGranted defaults to a no-op and runs only after
     * permissionWatcher has been told about the grant, and a denial is only logged.
     */
    fun requestNotificationsPermission(
        activity: FragmentActivity,
        onGranted: () -> Unit = {}
    ) {
        AppLogger.debug("askNotificationsPermission: $activity")
        val highlightColor = context.getColor(R.color.main)
        PermissionX.init(activity)
            .permissions(PermissionState.notificationPermissions.toList())
            .setDialogTintColor(highlightColor, highlightColor)
            .onExplainRequestReason { requester, sourcePermission, _ ->
                AppLogger.info(ANALYTIC_CONTACTS, "askNotificationsPermission: onExplainRequestReason")
                MainThreadUtils.runOnMainThread {
                    showNotificationsRationale(
                        requester,
                        sourcePermission,
                        getString(R.string.give_notifications_permission)
                    )
                }
            }
            .onForwardToSettings { dialog, permissions ->
                AppLogger.info(ANALYTIC_CONTACTS, "askNotificationsPermission: onForwardToSettings")
                MainThreadUtils.runOnMainThread {
                    showNotificationsSettingsDialog(dialog, permissions)
                }
            }
            .request { isAllPermissionsGranted, _, _ ->
                if (isAllPermissionsGranted) {
                    AppLogger.info(ANALYTIC_CONTACTS, "askNotificationsPermission: Granted")
                    permissionWatcher.onNotificationsPermissionGranted()
                    onGranted.invoke()
                } else {
                    AppLogger.info(ANALYTIC_CONTACTS, "askNotificationsPermission: Denied")
                }
            }
    }

    /**
     * Resolves resId through getLocalizedString with the constructor context; every dialog text in
     * this class goes through it except those of the two phone settings dialogs.
     */
    fun getString(resId: Int): String {
        return getLocalizedString(context, resId)
    }

    /**
     * The context parameter shadows the constructor field, so these strings come from the
     * application context the caller passes.
     */
    private fun showPhoneSettingsDialog(
        dialog: ForwardScope,
        permissions: List<String>,
        context: Context
    ) {
        val message = context.getString(R.string.allow_phone_in_settings)
        val titleAllow = context.getString(R.string.permissions_action_allow)
        val deny = context.getString(R.string.permissions_action_deny)
        dialog.showForwardToSettingsDialog(permissions, message, titleAllow, deny)
    }

    /**
     * Like showPhoneSettingsDialog, but with the combined phone and call-log message.
     */
    private fun showPhoneAndCallLogSettingsDialog(
        dialog: ForwardScope,
        permissions: List<String>,
        context: Context
    ) {
        val message = context.getString(R.string.allow_phone_and_calllog_in_settings)
        val titleAllow = context.getString(R.string.permissions_action_allow)
        val deny = context.getString(R.string.permissions_action_deny)
        dialog.showForwardToSettingsDialog(permissions, message, titleAllow, deny)
    }

    /**
     * True only when every permission of the contacts set appears in the list; extra entries are
     * ignored and a partial match gives false.
     */
    fun areContactsPermissionsGranted(grantedList: List<String>): Boolean {
        return grantedList.containsAll(PermissionState.contactsPermissions)
    }

    fun areCallLogPermissionsGranted(grantedList: List<String>): Boolean {
        return grantedList.containsAll(PermissionState.callLogPermissions)
    }

    /**
     * Same test as areContactsPermissionsGranted; the Granted and Denied helpers differ only in
     * which PermissionX list the callers pass.
     */
    fun areContactsPermissionsDenied(deniedList: List<String>): Boolean {
        return deniedList.containsAll(PermissionState.contactsPermissions)
    }

    fun areCallLogPermissionsDenied(deniedList: List<String>): Boolean {
        return deniedList.containsAll(PermissionState.callLogPermissions)
    }

    /**
     * Uses the shared allow and deny labels as positive and negative buttons, like the other
     * settings dialogs.
     */
    private fun showContactsSettingsDialog(dialog: ForwardScope, permissions: List<String>) {
        dialog.showForwardToSettingsDialog(
            permissions,
            getString(R.string.allow_contacts_in_settings),
            getString(R.string.permissions_action_allow),
            getString(R.string.permissions_action_deny)
        )
    }

    private fun showNotificationsSettingsDialog(dialog: ForwardScope, permissions: List<String>) {
        dialog.showForwardToSettingsDialog(
            permissions,
            getString(R.string.allow_notifications_in_settings),
            getString(R.string.permissions_action_allow),
            getString(R.string.permissions_action_deny)
        )
    }

    private fun showContactsRationale(requester: ExplainScope, permissions: List<String>) {
        requester.showRequestReasonDialog(
            permissions,
            getString(R.string.give_contacts_permission_description),
            getString(R.string.ok),
            getString(R.string.cancel)
        )
    }

    private fun showNotificationsRationale(
        requester: ExplainScope,
        permissions: List<String>,
        rationale: String
    ) {
        requester.showRequestReasonDialog(
            permissions,
            rationale,
            getString(R.string.ok),
            getString(R.string.cancel)
        )
    }

    /**
     * Rationale dialog whose message comes from the caller; only the combined call-log and
     * contacts request uses it.
     */
    private fun showRationaleDialog(
        requester: ExplainScope,
        permissions: List<String>,
        s: String
    ) {
        requester.showRequestReasonDialog(
            permissions,
            s,
            getString(R.string.ok),
            getString(R.string.cancel)
        )
    }

    /**
     * Settings dialog whose message comes from the caller, used by the combined call-log and
     * contacts request.
     */
    private fun showSettingsDialog(
        dialog: ForwardScope,
        permissions: List<String>,
        s: String
    ) {
        dialog.showForwardToSettingsDialog(
            permissions,
            s,
            getString(R.string.permissions_action_allow),
            getString(R.string.permissions_action_deny)
        )
    }

    companion object {
        /**
         * Tag for the tagged log lines in every request flow, phone and notification ones
         * included.
         */
        private const val ANALYTIC_CONTACTS = "CONTACTS"
    }
}
