/*
 * Handles push notification intents. A delivery report, from acknowledgeDelivery or
 * handlePushIntent, is checked against a short list of recent delivery ids and then recorded as
 * Delivered. A notification click, through handleIntent, reads the payload, records Opened and
 * picks an activity to launch. pendingDeliveries is shared state guarded by synchronized(this).
 * Both metrics are recorded only when isAutoTrackPushEvents is set.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder

/**
 * Handler for push notification interactions and tracking.
 */
internal class PushNotificationHandler(
    private val pushLogger: PushLogger,
    private val moduleConfig: MessagingPushModuleConfig,
    private val deepLinkUtil: IntentFactory,
) : PushIntentProcessor {

    /**
     * Handles an intent that was launched from a notification.
     * 
     * @param activityContext The Context from which the intent originated.
     */
    @Suppress("DEPRECATION")
    override fun handleIntent(activityContext: Context, intent: Intent) {
        // Any throwable, including one from starting an activity, is logged and not rethrown.
        try {
            val extras = intent.extras
            val payload = if (extras == null) {
                null
            } else if (Build.VERSION.SDK_INT > 33) {
                extras.getParcelable("CIO_NotificationPayloadExtras", CustomerIoPushPayload::class.java)
            } else {
                extras.getParcelable<Parcelable>("CIO_NotificationPayloadExtras") as? CustomerIoPushPayload
            }
            // A missing payload is logged as a failure, and neither tracking nor navigation runs.
            if (payload == null) {
                pushLogger.logHandlingFailed(IllegalArgumentException("Payload is null, cannot handle notification intent"))
                return
            }
            
            handlePayload(activityContext, payload)
        } catch (e: Throwable) {
            pushLogger.logHandlingFailed(e)
        }
    }

    override fun acknowledgeDelivery(
        deliveryId: String,
        deliveryToken: String
    ) {
        // Blank and repeated ids are skipped, so each id is tracked once while it stays in the
        // recent list.
        if (!isDuplicateDelivery(deliveryId)) {
            trackDelivered(deliveryId, deliveryToken)
        }
    }

    override fun handlePushIntent(intent: Intent) {
        val extras = intent.extras
        val deliveryId = extras?.getString("CIO-Delivery-ID")
        val deliveryToken = extras?.getString("CIO-Delivery-Token")

        // If either extra is missing, the method returns quietly without the duplicate check or
        // any log.
        if (deliveryId == null || deliveryToken == null) {
            return
        }
        
        if (!isDuplicateDelivery(deliveryId)) {
            trackDelivered(deliveryId, deliveryToken)
        }
    }

    // Remembers recent delivery ids so each delivery is tracked only once
    private fun isDuplicateDelivery(deliveryId: String?): Boolean {
        // The lock makes the check and insert one step, so two threads cannot both accept the same
        // id.
        synchronized(this) {
            // A blank id counts as a duplicate, so it is never tracked.
            if (deliveryId.isNullOrBlank()) {
                pushLogger.logBlankDeliveryId()
                return true
            }
            return if (deliveryId in pendingDeliveries) {
                pushLogger.logDuplicateDelivery(deliveryId)
                true
            } else {
                // The list holds at most 10 ids, newest first. For example, an 11th new id removes
                // the oldest, and that oldest id would be tracked again if it came back.
                if (pendingDeliveries.size >= 10) {
                    pendingDeliveries.removeLast()
                }

                pendingDeliveries.addFirst(deliveryId)
                pushLogger.logNewDelivery(deliveryId)
                false
            }
        }
    }

    /**
     * The tracker is looked up again on every call.
     */
    private fun getTracker(): PushDeliveryTracker = AppModule.providePushDeliveryTracker(ComponentRegistry)

    private fun handlePayload(
        activityContext: Context,
        payload: CustomerIoPushPayload
    ) {
        // Opened is recorded before navigation, so it is recorded even when no intent is found.
        trackOpened(payload)
        navigateToTarget(activityContext, payload)
    }

    @Suppress("ReturnCount")
    private fun navigateToTarget(
        activityContext: Context,
        payload: CustomerIoPushPayload
    ) {
        pushLogger.logHandlingNotification(payload, moduleConfig.pushClickBehavior)
        
        // A blank deep link counts as no deep link.
        val deepLink = payload.deepLink?.takeIf { it.isNotBlank() }

        // Stop here if the notification callback handled the click
        if (moduleConfig.notificationCallback?.onCreateNotification(
                payload,
                activityContext
            ) != null
        ) {
            pushLogger.logHandledByCallback()
            return
        }

        // First try to create view intent
        val viewIntent = deepLink?.let {
            deepLinkUtil.createViewIntent(activityContext, it)
        }

        // Without a view intent, start the share intent directly if there is one
        if (viewIntent == null) {
            // The share intent is started as is, without the payload extra or the click-behavior
            // flags.
            val actionIntent = deepLink?.let {
                deepLinkUtil.createShareIntent(activityContext, it)
            }
            if (actionIntent != null) {
                pushLogger.logStartingShareIntent()
                activityContext.startActivity(actionIntent)
                return
            }
        }

        // Contact intent is the fallback
        val contactIntent = deepLinkUtil.createContactIntent(activityContext)

        when {
            viewIntent != null -> {
                pushLogger.logLaunchingViewIntent()
                launchIntent(activityContext, viewIntent, payload)
            }

            contactIntent != null -> {
                pushLogger.logLaunchingContactIntent()
                launchIntent(activityContext, contactIntent, payload)
            }

            else -> {
                pushLogger.logNoIntentFound()
            }
        }
    }

    private fun launchIntent(
        activityContext: Context,
        deepLinkIntent: Intent,
        payload: CustomerIoPushPayload
    ) {
        // Add the payload to the intent extras
        deepLinkIntent.putExtra("CIO_NotificationPayloadExtras", payload)

        when (moduleConfig.pushClickBehavior) {
            PushClickBehavior.RESET_TASK_STACK -> {
                val stackBuilder = TaskStackBuilder.create(activityContext)
                // Starts the deep-link activity with its parent activities stacked behind it.
                stackBuilder.addNextIntentWithParentStack(deepLinkIntent)
                stackBuilder.startActivities()
            }
            
            PushClickBehavior.ACTIVITY_PREVENT_RESTART -> {
                // Setting flags replaces any flags the intent already had.
                deepLinkIntent.flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                activityContext.startActivity(deepLinkIntent)
            }
            
            PushClickBehavior.ACTIVITY_NO_FLAGS -> {
                activityContext.startActivity(deepLinkIntent)
            }
        }
    }

    private fun trackDelivered(deliveryId: String, deliveryToken: String) {
        if (moduleConfig.isAutoTrackPushEvents) {
            pushLogger.logTrackingDelivered(deliveryId)
            // A delivery is reported twice: through the tracker's trackMetric and as a repository
            // event.
            getTracker().trackMetric(
                deliveryId = deliveryId,
                event = "Delivered",
                deviceToken = deliveryToken
            )

            (
                ComponentRegistry.getRepository().post(
                    AnalyticsEvent4.TrackPushMetricEvent(
                        deliveryId = deliveryId,
                        event = MetricEvent.Delivered,
                        deviceToken = deliveryToken
                    )
                )
            )

        } else {
            pushLogger.logAutoTrackingDisabled()
        }
    }

    /**
     * Unlike trackDelivered, an open is reported only as a repository event, using the ids from
     * the payload.
     */
    private fun trackOpened(payload: CustomerIoPushPayload) {
        if (moduleConfig.isAutoTrackPushEvents) {
            pushLogger.logTrackingOpened(payload)
            (
                ComponentRegistry.getRepository().post(
                    AnalyticsEvent4.TrackPushMetricEvent(
                        deliveryId = payload.cioDeliveryId,
                        event = MetricEvent.Opened,
                        deviceToken = payload.cioDeliveryToken
                    )
                )
            )
        } else {
            pushLogger.logAutoTrackingDisabled()
        }
    }
}
