/*
 * Connects the app to the Customer.io SDK. It initializes the SDK with FCM push messaging,
 * identifies the signed-in user under the active workspace with loaded attributes, tracks
 * subscription events, clears identity on logout and opens the target of a clicked push. Most
 * public entry points post their work to the main thread through MainThreadUtils, and the steps
 * that use the SDK client return early unless isInitialized holds. After initialization, a
 * combined stream re-identifies the user on each subscription status change and every 12 hours. Rx
 * subscriptions are kept in one CompositeDisposable.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.billing.SubscriptionBilling
import android.content.Context
import androidx.core.app.NotificationCompat
import io.customer.messagingpush.MessagingPushModuleConfig
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.messagingpush.data.communication.CustomerIOPushNotificationCallback
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload
import io.customer.sdk.CustomerIO
import io.customer.sdk.CustomerIOConfigBuilder
import io.customer.sdk.core.util.CioLogLevel
import io.customer.sdk.data.model.Region
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

class CustomerIoPushHandler(
    private val userSettings: UserSessionStorage,
    private val workspaceManager: WorkspacePrefs,
    private val subscriptionStateManager: SubscriptionBilling,
    private val userAttributes: UserAttributes,
    private val onIdentifyListener: Provider<EventHandler>
) : CustomerIOPushNotificationCallback {

    data class Credentials(val siteId: String, val apiKey: String)

    private val disposables = CompositeDisposable()
    /**
     * Any exception from CustomerIO.instance() becomes null, and isInitialized is built on that
     * null check.
     */
    fun getSdkClient(): CustomerIO? = try {
        CustomerIO.instance()
    } catch (e: Exception) {
        null
    }
    val isInitialized: Boolean
        get() = getSdkClient() != null

    fun logout() {
        MainThreadUtils.runOnMainThread {
            clearProfile()
        }
    }

    fun createCredentials(): Credentials {
        return Credentials(
            ApiKeys.getSiteId(),
            ApiKeys.getApiKey()
        )
    }

    fun initializeAsync() {
        MainThreadUtils.runOnMainThread { initializeSdk() }
    }

    fun identifyAsync() {
        MainThreadUtils.runOnMainThread {
            identifyWorkspaceUser()
        }
    }

    fun trackEvent(userEmail: String, workspaceId: String, attributes: Map<String, String>) {
        MainThreadUtils.runOnMainThread {
            sendEvent(userEmail, workspaceId, attributes)
        }
    }

    private fun sendEvent(userEmail: String, workspaceId: String, attributes: Map<String, String?>) {
        if (!isInitialized) return
        val identifier = buildProfileId(userEmail, workspaceId)
        getSdkClient()?.identify(identifier, attributes)
        // The listener is looked up through its Provider on each call and is notified after the
        // identify request.
        onIdentifyListener.get().onIdentify()
    }

    private fun identifyWorkspaceUser() {
        if (!isInitialized) return

        // Without a profile email or an active workspace id no profile id can be built, so the
        // method returns without doing anything.
        val userEmail = userSettings.profile?.email ?: return
        val workspaceId = (
            if (workspaceManager.hasActiveWorkspace) {
                workspaceManager.getActiveWorkspaceIdValue()
            } else {
                null
            }
            ) ?: return

        // Attributes load asynchronously; the result flows through trackAttributes into
        // trackEvent, which posts again to the main thread before identify is sent.
        userAttributes.getAttributes()
            .subscribeSingleLogged { onSubscribeResult ->
                trackAttributes(userEmail, workspaceId, onSubscribeResult)
            }
            .addTo(disposables)
    }

    private fun initializeSdk() {
        val credentials = createCredentials()

        val configBuilder = MessagingPushModuleConfig.Builder()
        // Registers this handler, so onNotificationComposed and onNotificationClicked receive the push
        // payloads.
        configBuilder.setNotificationCallback(this)
        val pushConfig = configBuilder.build()

        val module = ModuleMessagingPushFCM(pushConfig)

        // Built with the API key, the EU region, the site id as migration site id, and error-only
        // logging.
        val cdpConfigBuilder = CustomerIOConfigBuilder(
            App.app,
            credentials.apiKey
        )
            .region(Region.EU)
            .migrationSiteId(credentials.siteId)
            .logLevel(CioLogLevel.ERROR)
            .addCustomerIOModule(module)

        CustomerIO.initialize(cdpConfigBuilder.build())

        scheduleSubscriptionUpdates()
    }

    private fun clearProfile() {
        if (!isInitialized) return
        getSdkClient()?.clearIdentify()
    }

    private fun sendEventWithProps(event: TrackEvent2) {
        if (!isInitialized) return
        getSdkClient()?.track(event.name, event.getResultParams())
    }

    private fun trackAttributes(
        userEmail: String,
        workspaceId: String,
        attributes: Map<String, String>
    ) {
        Logger.log(LogCategory.ANALYTICS, { "customer io attrs $attributes" })
        trackEvent(userEmail, workspaceId, attributes)
    }

    fun trackSubscriptionEvent(event: TrackEvent2) {
        MainThreadUtils.runOnMainThread {
            sendEventWithProps(event)
        }
    }

    fun scheduleSubscriptionUpdates() {
        // interval on its own first fires after 12 hours, so startWith adds an immediate 0 tick.
        // combineLatest waits until statusChanges has also emitted once, then emits on every tick
        // and every status change. For example, a status arriving at 5 minutes triggers the first
        // identify, and the next comes at 12 hours.
        val periodicTrigger = Observable.interval(12, TimeUnit.HOURS).startWith(Observable.just(0L))
        val subscriptionStream = subscriptionStateManager.statusChanges
        val combinedStream = Observables.combineLatest(periodicTrigger, subscriptionStream)

        combinedStream
            .subscribeObservableLogged(::onSubscriptionUpdate)
            .addTo(disposables)
    }

    /**
     * Both pair values are ignored; each emission only triggers a fresh identify.
     */
    private fun onSubscriptionUpdate(pair: Pair<Long, SubscriptionState>) = identifyAsync()

    fun openNotificationTarget(payload: CustomerIOParsedPushPayload, context: Context) {
        // If createTaskStack returns null, the click opens nothing.
        DeepLinkRouter.createTaskStack(context, payload)?.startActivities()
    }

    /**
     * Joins email and workspace id with a colon, e.g. user and w1 give user:w1.
     */
    fun buildProfileId(userEmail: String, workspaceId: String) = "$userEmail:$workspaceId"

    /**
     * Only defers to the SDK default and makes no payload-specific changes to the notification.
     */
    override fun onNotificationComposed(payload: CustomerIOParsedPushPayload, builder: NotificationCompat.Builder) {
        super.onNotificationComposed(payload, builder)
    }

    override fun onNotificationClicked(payload: CustomerIOParsedPushPayload, context: Context) {
        openNotificationTarget(payload, context)
    }

}
