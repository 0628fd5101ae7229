/*
 * Sets up the monitoring SDK once. It derives an instance ID from the client token and site name,
 * builds the internal core, and applies the tracking consent. Only after that does it mark itself
 * initialized. Until a run succeeds, core stays a no-op registry.
 */
package unnamed

import android.content.Context
import androidx.annotation.VisibleForTesting
import java.util.concurrent.atomic.AtomicBoolean

internal object DatadogInitializer {

    /**
     * Set only after a successful run, so a failed ID generation leaves it false and a later call
     * can try again.
     */
    private val initialized = AtomicBoolean(false)

    var core: SdkCore = NoOpFeatureRegistry()
        private set

    /**
     * Replaceable in tests; a null result from generateFromData stops initialize.
     */
    var idGenerator: IdGenerator = Sha256Hasher()
        @VisibleForTesting
        set

    @JvmStatic
    val isInitialized: Boolean
        get() = initialized.get()

    @JvmStatic
    fun initialize(
        context: Context,
        credentials: Credentials,
        configuration: Configuration,
        trackingConsent: TrackingConsent
    ) {
        if (initialized.get()) {
            AppDefaults.defaultInternalLogger().log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                "The Datadog library has already been initialized."
            )
            return
        }

        val sdkInstanceId = idGenerator
            .generateFromData(credentials.clientToken + configuration.coreConfig.site.siteName)
        if (sdkInstanceId == null) {
            AppDefaults.defaultInternalLogger().log(
                InternalLogger.Level.ERROR,
                InternalLogger.Target.USER,
                "Cannot create SDK instance ID, stopping SDK initialization."
            )
            return
        }

        val internalCore = InternalSdkCore(
            context,
            credentials,
            configuration,
            sdkInstanceId
        )
        core = internalCore
        internalCore.setTrackingConsent(trackingConsent)

        initialized.set(true)
    }

    /**
     * Reads core on first access only, so if touched before initialize it captures the no-op
     * registry and defaultConsumer becomes null.
     */
    private val internalCoreLazy: Lazy<InternalCore> = lazy {
        InternalCore(
            defaultStore = AppDefaults.defaultStore,
            defaultConsumer = core as? InternalSdkCore
        )
    }
}
