/*
 * Declares checks for the app's runtime permissions and system settings, plus settings intents,
 * and groups the manifest permission names by feature in its companion. The groups are used by
 * whatever requests or verifies each feature's access.
 */
package unnamed

import android.content.Intent
import android.os.Build

interface PermissionState {
    fun getAppSettingsIntent(): Intent
    fun getNotificationSettingsIntent(): Intent

    fun hasAllPermissions(): Boolean
    fun hasContactsPermission(): Boolean
    fun hasPhonePermission(): Boolean
    fun hasCallPermission(): Boolean
    fun hasBatteryOptimizationExemption(): Boolean
    fun hasOverlayPermission(): Boolean
    fun canDrawOverlays(): Boolean
    fun hasExactAlarmPermission(): Boolean
    fun isIgnoringBatteryOptimizations(): Boolean
    fun hasSmsPermission(): Boolean
    fun hasCallLogPermission(): Boolean
    fun hasNotificationPermission(): Boolean
    fun shouldShowRationale(): Boolean
    fun isDefaultDialer(): Boolean
    fun isNotificationListenerEnabled(): Boolean
    fun hasUsageStatsPermission(): Boolean
    fun canRequestPhonePermission(): Boolean


    companion object Permissions {
        val contactsPermissions = listOf(
            android.Manifest.permission.READ_CONTACTS,
        )

        val phonePermissions = listOf(
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.READ_PHONE_NUMBERS,
            android.Manifest.permission.ANSWER_PHONE_CALLS,
        )

        val callLogPermissions = listOf(
            android.Manifest.permission.READ_CALL_LOG,
            android.Manifest.permission.PROCESS_OUTGOING_CALLS,
        )

        /**
         * Built as a list and converted to an array, unlike the contacts, phone and call-log
         * groups, which stay lists.
         */
        val smsPermissions = listOf(
            android.Manifest.permission.SEND_SMS,
            android.Manifest.permission.RECEIVE_SMS,
        ).toTypedArray()

        /**
         * Empty below Android 13 (TIRAMISU), where POST_NOTIFICATIONS is not a runtime permission.
         */
        val notificationPermissions = buildList {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }.toTypedArray()

        /**
         * Combines the contacts, phone and call-log groups and adds MODIFY_AUDIO_SETTINGS, but
         * leaves out the SMS and notification permissions.
         */
        val allPermissions = arrayOf(
            android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_CALL_LOG,
            android.Manifest.permission.PROCESS_OUTGOING_CALLS,
            android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.READ_PHONE_NUMBERS,
            android.Manifest.permission.ANSWER_PHONE_CALLS,
        )
    }
}
