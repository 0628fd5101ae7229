/*
 * Handles dialpad input by passing it on. A secret code goes to the telephony service or out as a
 * broadcast, and phone numbers go to ContactActionRouter2. The activity is taken from the fragment
 * at call time, so onSecretCodeEntered needs the fragment attached, or requireActivity throws.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.dialer.feature.dialpad.DialpadFragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager

class DialerSpecialCodeHandler(private val fragment: DialpadFragment, private val activityNavigation: ContactActionRouter2) : ContactPhoneActions {

    /**
     * sendDialerSpecialCode requires the default dialer.
     * If not default dialer we broadcast the secret code.
     */
    override fun onSecretCodeEntered(secretCode: String) {
        val context = fragment.requireActivity()
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            if (context.isDefaultDialer) {
                try {
                    // With ?. a missing TelephonyManager still returns here, and no broadcast is
                    // sent.
                    context.getSystemService(TelephonyManager::class.java)?.sendDialerSpecialCode(secretCode)
                    return
                } catch (e: Exception) {
                    HttpTelemetry.ErrorLogger.logError("Error", "sendDialerSpecialCode", e)
                }
            }
        }
        sendSecretCodeBroadcast(context, secretCode)
    }

    override fun onPhoneNumberEntered(phoneNumber: String) {
        activityNavigation.call(phoneNumber)
    }

    override fun onContactPhoneChosen(contactUuid: String, phoneNumber: String) {
        activityNavigation.openCallDetails(contactUuid = contactUuid, phone = phoneNumber)
    }

    override fun onPhoneNumberRemoved(phoneNumber: String) {
        activityNavigation.addContactWithPhone(phoneNumber)
    }

    private fun sendSecretCodeBroadcast(context: Context, secretCode: String) {
        try {
            // The code travels in the URI host. Any exception is logged and swallowed, so the
            // caller never learns of a failure.
            context.sendBroadcast(Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://$secretCode")))
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.logError("Error", "sendSecretCodeBroadCast", e)
        }
    }

}
