/*
 * Receives phone state broadcasts through a base class, injecting its fields before the base runs.
 * A detected number is stored in the state holder's lastQuery, which the service reads as its
 * caller id. lastTag serves as the fallback number and is cleared after every broadcast. When the
 * service fails to start, the receiver logs the number, the state and two permission checks.
 */
package ai.sync.calls.callinterceptor

import ai.sync.callinterceptor.PhoneBroadcastReceiverBase
import ai.sync.calls.HttpTelemetry
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import javax.inject.Inject
import unnamed.PermissionState
import dagger.android.AndroidInjection
import unnamed.StateHolder2

class PhoneBroadcastReceiver : PhoneBroadcastReceiverBase() {
  @Inject
  lateinit var phoneCallState: StateHolder2
  @Inject
  lateinit var checkPermissionUseCase: PermissionState

  override val fallbackPhoneNumber: String? get() = phoneCallState.lastTag

  override fun createServiceIntent(context: Context): Intent = Intent(context, ICEDuringCallService::class.java)

  override fun onPhoneNumberDetected(phone: String?) {
    phoneCallState.lastQuery = phone
  }

  override fun onServiceStartFailed(intent: Intent) {
    super.onServiceStartFailed(intent)

    // The number and state are read again from the failed intent, so they appear in the log.
    val phone = extractPhoneNumber(intent)
    val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)

    log("onForegroundServiceStartFailed:  detected: $phone : $state")

    // hasCallScreeningRole holds the call log permission check and hasDrawOnTop holds the contacts
    // permission check, as logged below.
    val hasCallScreeningRole = checkPermissionUseCase.hasCallLogPermission()
    val hasDrawOnTop = checkPermissionUseCase.hasContactsPermission()
    HttpTelemetry.ErrorLogger.instance.logDebug("CALLER_ID", "onForegroundServiceStartFailed: version: ${Build.VERSION.SDK_INT} hasCallScreeningRole: $hasCallScreeningRole :: hasDrawOnTop : $hasDrawOnTop :: state : $state")
  }

  override fun onReceive(context: Context, intent: Intent) {
    // Injection must come before super.onReceive because the base calls back into members that use
    // phoneCallState.
    AndroidInjection.inject(this, context)
    super.onReceive(context, intent)

    // Cleared after the base has handled the broadcast, so a stored fallback is not carried into
    // the next broadcast.
    phoneCallState.lastTag = null
  }
}
