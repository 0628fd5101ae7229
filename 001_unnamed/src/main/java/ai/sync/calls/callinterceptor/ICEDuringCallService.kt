/*
 * Runs the caller ID service during calls on top of a base class, supplying the call manager, a
 * per-SIM phone state source and notification styling. Each SIM call state goes through the router
 * before reaching the base listener. State changes are published on the injected state holder's
 * subjects. Start commands with a show or dismiss caller info flag are handled by the floating
 * view delegate and return START_NOT_STICKY, and any other intent goes to the base.
 */
package ai.sync.calls.callinterceptor

import ai.sync.callinterceptor.ICEDuringCallServiceBase
import ai.sync.calls.HttpTelemetry
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tormetia.leader.R
import javax.inject.Inject
import calldetection.ICEManager
import calldetection.PhoneStateSource
import io.reactivex.rxjava3.disposables.Disposable
import unnamed.CallStateRouter
import unnamed.CallerInfo2
import unnamed.FloatingViewDelegate
import unnamed.PhoneCallListener
import dagger.android.AndroidInjection
import unnamed.SimCardManager
import unnamed.SimStateMonitor
import unnamed.StateHolder2
import unnamed.TelephonyStateWithNumber
import unnamed.getLocalizedString
import unnamed.observe

class ICEDuringCallService : ICEDuringCallServiceBase() {
  @Inject
  lateinit var callManager: PhoneCallListener
  @Inject
  lateinit var mySimCardManager: SimCardManager
  @Inject
  lateinit var floatingViewDelegate: FloatingViewDelegate
  @Inject
  lateinit var phoneCallState: StateHolder2

  /**
   * The router sees every call state before the base listener does; resetCallState clears it
   * through resetAll.
   */
  private val router = CallStateRouter()

  override val channelName: String get() = getLocalizedString(R.string.leader_channel_name__caller_id)

  /**
   * The caller id is the last number PhoneBroadcastReceiver stored in lastQuery.
   */
  override val callerId: String? get() = phoneCallState.lastQuery

  override fun createNotificationBuilder(): NotificationCompat.Builder {
    return super.createNotificationBuilder()
      .setSmallIcon(R.drawable.ic_notification)
      .setColor(ContextCompat.getColor(this, R.color.colorAccent))
  }

  override fun createManager(): ICEManager = callManager

  fun getSimCardManager(): SimCardManager = mySimCardManager

  /** The phone's call states per SIM; each goes through the router to the call manager before the base session hears it. */
  override fun createSource(): PhoneStateSource = object : PhoneStateSource {
    // The subscription is kept so that stop can dispose it. Calling stop before start does nothing
    // because this is still null.
    private var states: Disposable? = null

    override fun start(listener: (state: Int, phoneNumber: String?) -> Unit) {
      // The router is updated first, so it has seen the state before the base reacts to it.
      states = SimStateMonitor(this@ICEDuringCallService, getSimCardManager()).observe().subscribe {
        router.onCallState(this@ICEDuringCallService, it)
        listener(it.state, it.phoneNumber)
      }
    }

    override fun stop() {
      states?.dispose()
    }
  }

  override fun resetCallState() {
    router.resetAll()
  }

  override fun onStateChanged() {
    HttpTelemetry.ErrorLogger.instance.logInfo("ICEDuringCallService", "onPhoneStateChanged: $state")
    // Publishes the base's current state together with its phone number.
    phoneCallState.stateSubject.onNext(CallerInfo2(state, phoneNumber))
  }

  companion object {
    /**
     * Volatile, so isRunning on any thread sees the flag set in onCreate and cleared in onDestroy.
     */
    @Volatile private var running: Boolean = false

    fun isRunning(): Boolean = running

    /**
     * onStartCommand sees the show flag and passes the intent to the floating view delegate
     * without running the base start logic.
     */
    fun showCallerInfo(context: Context, phoneNumber: String, callId: String) {
      Intent(context, ICEDuringCallService::class.java)
        .putExtra("EXTRA_CALL_ID", callId)
        .putExtra("EXTRA_CALLER_PHONE", phoneNumber)
        .putExtra("EXTRA_REQUEST_SHOW_CALLER_INFO", true)
        .also { intent ->
          context.startService(intent)
        }
    }

    /**
     * onlyIfCollapsed travels as an extra, and the delegate reads it from the intent.
     */
    fun dismissCallerInfo(context: Context, phoneNumber: String, onlyIfCollapsed: Boolean) {
      Intent(context, ICEDuringCallService::class.java)
        .putExtra("EXTRA_CALLER_PHONE", phoneNumber)
        .putExtra("EXTRA_REQUEST_DISMISS_CALLER_INFO", true)
        .putExtra("EXTRA_REQUEST_DISMISS_ONLY_IF_COLLAPSED", onlyIfCollapsed)
        .also { intent ->
          context.startService(intent)
        }
    }
  }

  override fun onCallStateUpdate(state: Int, associatedPhoneNumber: String?) {
    HttpTelemetry.ErrorLogger.instance.logInfo("ICEDuringCallService", "onTelephonyCallStateChanged: ${ICEDuringCallServiceBase.getStateName(state)} :: $associatedPhoneNumber")
    // Pairs the base's current state field with the number. The state argument is only logged.
    phoneCallState.settingsSubject.onNext(
      TelephonyStateWithNumber(this.state, associatedPhoneNumber))
  }


  /**
   * The flag is set and fields injected before super.onCreate. Base setup calls createManager
   * and createSource, which use injected fields.
   */
  override fun onCreate() {
    running = true
    HttpTelemetry.ErrorLogger.instance.logInfo("ICEDuringCallService", "onCreate")
    AndroidInjection.inject(this)
    super.onCreate()
  }

  override fun onDestroy() {
    running = false
    HttpTelemetry.ErrorLogger.instance.logInfo("ICEDuringCallService", "onDestroy")
    super.onDestroy()
    // This runs after super.onDestroy, once base teardown is complete.
    HttpTelemetry.NoOpLogger.log(this, "ICEDuringCallService")
  }

  override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
    HttpTelemetry.ErrorLogger.instance.logInfo("ICEDuringCallService", "onStartCommand")

    // Show is checked first, so an intent carrying both flags only shows.
    when {
      intent.getBooleanExtra("EXTRA_REQUEST_SHOW_CALLER_INFO", false) -> {
        HttpTelemetry.ErrorLogger.instance.logInfo("ICEDuringCallService", "Show caller info")
        floatingViewDelegate.showCallerInfo(intent)
        return Service.START_NOT_STICKY
      }

      intent.getBooleanExtra("EXTRA_REQUEST_DISMISS_CALLER_INFO", false) -> {
        HttpTelemetry.ErrorLogger.instance.logInfo("ICEDuringCallService", "Dismiss caller info")
        floatingViewDelegate.dismissCallerInfo(intent)
        return Service.START_NOT_STICKY
      }
    }

    return super.onStartCommand(intent, flags, startId)
  }
}
