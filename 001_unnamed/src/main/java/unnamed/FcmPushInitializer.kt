/*
 * Sets up the FCM push module: initialize requests a token and starts collecting activity
 * lifecycle events. Each non-null token delivered to onTokenRefreshed is tracked as an analytics
 * event; a null token is ignored. When an activity is created and its intent has extras, those
 * extras go to the push tracking utility, but only if autoPushEvents is on in the config.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.filter

class FcmPushInitializer(private val moduleConfig: MessagingPushModuleConfig) : ConfigHolder<MessagingPushModuleConfig> {

    private val pushTrackingUtil = provideSyncCallsPushTrackingUtil(ComponentRegistry)
    private val lifecycleTracker = ComponentRegistry.settingsComponent

    override fun getConfig(): MessagingPushModuleConfig = moduleConfig
    override fun getModuleName(): String = MODULE_NAME

    fun onTokenRefreshed(token: String?) {
        token?.let {
            ComponentRegistry.analytics.track(AnalyticsEvent.RegisterDeviceTokenEvent(it))
        }
    }

    fun subscribeToken() {
        tokenProvider()
            .requestToken(this::onTokenRefreshed)
    }

    fun tokenProvider() = provideFcmTokenProvider(ComponentRegistry.provideAndroidSdkComponent())

    fun collectLifecycleEvents() {
        lifecycleTracker.launchCollector {
            // Only ON_CREATE events pass this filter, so the else branch in handleLifecycle is not
            // reached from here.
            it.filter { event -> event.event == Lifecycle.Event.ON_CREATE }
                .collect(this::handleLifecycle)
        }
    }

    private fun handleLifecycle(event: ActivityLifecycleEvent2) {
        when (event.event) {
            // runCatching discards any exception from reading the activity or tracking; an already
            // collected activity or an intent without extras just ends the block.
            Lifecycle.Event.ON_CREATE -> runCatching {
                val activity = event.activityReference.get()
                val extras = activity?.intent?.extras ?: return@runCatching
                if (moduleConfig.autoPushEvents) {
                    pushTrackingUtil.trackExtras(extras)
                }
            }
            else -> {}
        }
    }

    override fun initialize() {
        subscribeToken()
        collectLifecycleEvents()
    }

    companion object {
        const val MODULE_NAME = "MessagingPushFCM"
    }
}
