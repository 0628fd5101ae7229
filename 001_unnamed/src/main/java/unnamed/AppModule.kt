/*
 * Builds push-messaging objects, first looking for an override stored under the requested type's
 * class name. Without an override, some providers return one shared instance cached in the
 * registry's singletons map, while others build a new object on each call. Providers call each
 * other, so the message processor pulls in the logger, the module config and the deep-link
 * handler.
 */
package unnamed

import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ConcurrentHashMap

internal object AppModule {

    /**
     * This result is not cached: without an override, each call builds a new PushLinkResolver from
     * the current settings store and the config that providePushModuleConfig resolves.
     */
    fun provideDeepLinkHandler(component: ComponentRegistry): IntentFactory {
        return getOverride<IntentFactory>(component.overrides)
            ?: PushLinkResolver(
                settingsStore = component.getSettingsStore(),
                config = providePushModuleConfig(component),
            )
    }

    fun provideHttpClient(component: ComponentRegistry): AsyncRequestRunner {
        return getOverride<AsyncRequestRunner>(component.overrides)
            ?: getSingleton<AsyncRequestRunner>(component.singletons) { HttpPostClient() }
    }

    fun providePushMessageProcessor(component: ComponentRegistry): PushMessageProcessor {
        return getOverride<PushMessageProcessor>(component.overrides)
            ?: getSingleton<PushMessageProcessor>(component.singletons) {
                // This lambda runs inside getSingleton's lock and calls providers that take the
                // same lock again; JVM monitors are re-entrant, so those nested calls on the same
                // thread do not block.
                PushNotificationHandler(
                    logger = providePushLogger(component),
                    config = providePushModuleConfig(component),
                    deepLinkHandler = provideDeepLinkHandler(component),
                )
            }
    }

    fun providePushTrackingUtil(component: ComponentRegistry): PushTrackingUtil {
        // Without an override, each call returns a new no-op tracker.
        return getOverride<PushTrackingUtil>(component.overrides)
            ?: NoOpPushTrackingUtil()
    }

    fun providePushLogger(component: ComponentRegistry): PushLogger {
        return getOverride<PushLogger>(component.overrides)
            ?: getSingleton<PushLogger>(component.singletons) {
                PushLogger(component.getSettingsStore())
            }
    }

    fun providePushDeliveryTracker(component: ComponentRegistry): PushDeliveryTracker {
        return getOverride<PushDeliveryTracker>(component.overrides)
            ?: getSingleton<PushDeliveryTracker>(component.singletons) {
                PushDeliveryTrackerImpl()
            }
    }

    fun providePushModuleConfig(component: ComponentRegistry): MessagingPushModuleConfig {
        // Lookup order is an override, then the config held by the MessagingPushFCM factory if it
        // is a MessagingPushModuleConfig, then the default. A missing entry, or a config of
        // another type, falls through to the default.
        return getOverride<MessagingPushModuleConfig>(component.overrides)
            ?: ((component.getFactories()["MessagingPushFCM"] as ConfigHolder?)?.getConfig() as? MessagingPushModuleConfig)
            ?: MessagingPushModuleConfig.createDefault()
    }

    fun provideFcmTokenProvider(dependencies: AppDependencies): CompletionListener {
        // Overrides come from AppDependencies, but the logger comes from the ComponentRegistry
        // object. The Google API and Firebase instances are passed as lambdas, so they are fetched
        // only when those lambdas are invoked.
        return getOverride<CompletionListener>(dependencies.overrides)
            ?: FcmTokenProvider(
                context = dependencies.getContext(),
                googleApiAvailabilityProvider = { getGoogleApiAvailability() },
                firebaseMessagingProvider = { getFirebaseMessaging() },
                logger = providePushLogger(ComponentRegistry),
            )
    }

    fun getGoogleApiAvailability(): GoogleApiAvailability {
        return GoogleApiAvailability.getInstance()
    }

    fun getFirebaseMessaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }

    // Instance registered under the type's class name, if it has that type.
    private inline fun <reified T : Any> getOverride(overrides: Map<String, Any?>): T? =
        overrides[T::class.java.name] as? T

    // Shared instance for the type, created once while holding the registry's lock.
    private inline fun <reified T : Any> getSingleton(singletons: ConcurrentHashMap<String, Any>, create: () -> Any): T =
        synchronized(singletons) {
            val name = T::class.java.name
            var instance = singletons[name]
            if (instance == null) {
                instance = create()
                // If an instance is already stored under this name, that instance is returned and
                // the new one is discarded, so callers share one object per type name.
                val existing = singletons.putIfAbsent(name, instance)
                if (existing != null) {
                    instance = existing
                }
            }
            instance as T
        }

}
