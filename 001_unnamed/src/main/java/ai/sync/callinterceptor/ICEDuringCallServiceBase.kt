/*
 * Runs as a foreground phone-call service that turns call-state events into updates of the call
 * state. onCreate posts a silent notification with a close action and creates the manager and
 * source. onStartCommand records the number and direction from the intent and, on the first start,
 * builds one CallSession. That session feeds every event to onCallStateUpdate and then to the
 * CallStateStore, grouped by call id. Subclasses supply the manager, source, channel name and
 * reset logic. onDestroy clears the state, session and subscriptions again.
 */
package ai.sync.callinterceptor

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.telephony.TelephonyManager
import androidx.annotation.UiThread
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import calldetection.CallSession
import calldetection.CallStateEvent
import calldetection.CallStateStore
import calldetection.ICEManager
import calldetection.Logger
import calldetection.NotificationDrawables
import calldetection.NotificationStrings
import calldetection.PhoneStateSource
import calldetection.actualizeStates
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import unnamed.PhoneCallListener
import utils.applySchedulers

@Suppress("TooManyFunctions")
abstract class ICEDuringCallServiceBase : Service() {
    var phoneNumber: String? = null
    var manager: ICEManager? = null
        private set
    private var source: PhoneStateSource? = null
    var sessionId = -1
    private var session: CallSession? = null

    /**
     * Unlike phoneNumber, this is overwritten on every start command, even with null when the
     * extra is absent.
     */
    var detectedPhoneNumber: String? = null
        private set

    /**
     * The state starts at IDLE. It is set to OUTGOING by an outgoing start command and set back to
     * IDLE in onDestroy; the updater methods below read and write it for the other code.
     */
    var state: CallState = CallState.IDLE

    abstract val callerId: String?

    private val stateStore = CallStateStore()

    protected abstract val channelName: String

    /** -1 while no subscription is tracked. */
    private var subscriptionId = -1

    fun updateSubscriptionId(id: Int) { subscriptionId = id }

    fun currentSubscriptionId(): Int = subscriptionId

    fun updatePhoneNumber(number: String?) { phoneNumber = number }

    fun currentPhoneNumber(): String? = phoneNumber

    fun currentCallState(): CallState = state

    fun updateCallState(callState: CallState) { state = callState }

    fun fallbackPhoneNumber(): String? = callerId

    /**
     * Returns null when no manager exists yet or when the manager does not implement
     * PhoneCallListener.
     */
    fun callListener(): PhoneCallListener? = manager as? PhoneCallListener

    /** Called after each change of [state]. */
    open fun onStateChanged() {}

    fun onCallFinished() = resetCallState()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        createChannel()
        val builder = createNotificationBuilder()
        // If the service cannot enter the foreground, it stops itself and returns before the
        // manager and source exist. A later onStartCommand then finds source null and builds no
        // session.
        try {
            ServiceCompat.startForeground(
                /* service = */ this,
                /* id = */ NOTIFICATION_ID,
                /* notification = */ builder.build(),
                /* foregroundServiceType = */
                ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL,
            )
        } catch (e: Exception) {
            Logger.error("Error", "Error", e)
            stopSelf()
            return
        }
        manager = createManager()
        source = createSource()
    }

    /**
     * Receives the state and number of every event before it is grouped by call id.
     */
    abstract fun onCallStateUpdate(
        state: Int,
        associatedPhoneNumber: String?,
    )

    override fun onDestroy() {
        super.onDestroy()
        // The state is forced to IDLE before resetCallState runs, so the reset sees an idle call.
        // The store is cleared and the subscriptions are disposed, so no later event reaches this
        // instance.
        state = CallState.IDLE
        resetCallState()
        phoneNumber = null
        session?.release()
        stateStore.clear()
        session = null
        sessionId = -1
        disposables.dispose()
    }

    /**
     * This holds the session subscription so that onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    @UiThread
    @SuppressLint("MissingPermission")
    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int,
    ): Int {
        val isOutgoingCall = intent.getBooleanExtra(EXTRA_IS_OUTGOING_CALL, false)
        val extraPhoneNumber = intent.getStringExtra(EXTRA_DETECTED_PHONE_NUMBER)
        // phoneNumber changes only when a number arrives, so a start command without one keeps the
        // earlier number.
        detectedPhoneNumber = extraPhoneNumber
        extraPhoneNumber?.let {
            phoneNumber = it
        }
        // Only the first outgoing start from IDLE resets; repeated start commands during the same
        // outgoing call leave the state alone.
        if (isOutgoingCall && state == CallState.IDLE) {
            state = CallState.OUTGOING
            resetCallState()
        }
        val source = source
        // At most one session exists per service instance, so later start commands only update the
        // number and state fields above.
        if (session == null && source != null) {
            val newSession = CallSession(applicationContext, source)
            // Events are grouped per call id, so each call's states reach the store in order.
            newSession
                .actualizeStates()
                .applySchedulers()
                .doOnNext { event ->
                    onCallStateUpdate(
                        state = event.state,
                        associatedPhoneNumber = event.phoneNumber,
                    )
                }.groupBy(CallIdMapper::getCallId)
                .flatMap { group ->
                    group.doOnNext {
                        stateStore.update(this, it)
                    }
                }.subscribe()
                .addTo(disposables)
            session = newSession
        }
        // This is set by the notification's close action. The service is stopped only after the
        // fields above are updated.
        if (intent.getBooleanExtra(EXTRA_REQUEST_TO_CLOSE_SERVICE, false)) {
            closeService()
        }
        // With START_NOT_STICKY, the system does not restart the service after killing it, so it
        // runs again only when started explicitly.
        return START_NOT_STICKY
    }

    fun closeService() {
        ServiceCompat.stopForeground(
            /* service = */
            this,
            /* flags = */
            ServiceCompat.STOP_FOREGROUND_REMOVE,
        )
        stopSelf()
        Logger.log(
            "DefaultICEManager",
            "closeService",
        )
    }

    abstract fun createManager(): ICEManager

    abstract fun createSource(): PhoneStateSource

    @SuppressLint("UnspecifiedImmutableFlag")
    protected open fun createNotificationBuilder(): NotificationCompat.Builder {
        val builder =
            NotificationCompat
                .Builder(this, CHANNEL_ID)
                .setSmallIcon(NotificationDrawables.smallIcon)
                .setContentTitle(getString(NotificationStrings.title))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // The intent targets javaClass, the concrete subclass, and asks that running service to
        // close itself.
        val closeServicePendingIntent =
            Intent(this, javaClass).apply {
                putExtra(EXTRA_REQUEST_TO_CLOSE_SERVICE, true)
            }
        // Request code 1 with FLAG_ONE_SHOT makes the close action usable once per PendingIntent.
        // FLAG_IMMUTABLE stops the extras from being changed by the holder.
        val closeServicePendingIntentSpan =
            PendingIntent.getService(
                this,
                1,
                closeServicePendingIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
            )
        builder.addAction(
            /* icon = */ 0,
            /* title = */ getString(NotificationStrings.closeAction),
            /* intent = */ closeServicePendingIntentSpan,
        )
        return builder
    }

    protected open fun createChannel() {
        val channel =
            NotificationChannel(
                /* id = */ CHANNEL_ID,
                /* name = */ channelName,
                /* importance = */ NotificationManager.IMPORTANCE_DEFAULT,
            )
        channel.enableLights(false)
        // Lights and sound are off, so the ongoing-call notification stays quiet while it runs at
        // default importance.
        channel.setSound(null, null)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    abstract fun resetCallState()

    enum class CallState {
        IDLE,
        OUTGOING,
        RINGING_INCOMING,
        DURING_INCOMING_CALL,
        RINGING_OR_DURING_OUTGOING_CALL,
    }

    /**
     * Maps each event to its callId. It serves as the grouping key in onStartCommand.
     */
    private object CallIdMapper : Function<CallStateEvent, Int> {
        fun getCallId(it: CallStateEvent) = it.callId

        override fun apply(it: CallStateEvent) = getCallId(it)
    }

    companion object {
        private const val CHANNEL_ID = "channel_id__caller_id"
        private const val NOTIFICATION_ID = 1206

        const val EXTRA_REQUEST_TO_CLOSE_SERVICE = "EXTRA_REQUEST_TO_CLOSE_SERVICE"
        const val EXTRA_IS_OUTGOING_CALL = "EXTRA_IS_OUTGOING_CALL"
        const val EXTRA_DETECTED_PHONE_NUMBER = "EXTRA_DETECTED_PHONE_NUMBER"

        /**
         * Turns a TelephonyManager call-state constant into its name for logging. It returns null
         * for any other value, for example 5.
         */
        fun getStateName(state: Int): String? {
            return when (state) {
                TelephonyManager.CALL_STATE_RINGING -> "CALL_STATE_RINGING"
                TelephonyManager.CALL_STATE_OFFHOOK -> "CALL_STATE_OFFHOOK"
                TelephonyManager.CALL_STATE_IDLE -> "CALL_STATE_IDLE"
                else -> null
            }
        }
    }
}
