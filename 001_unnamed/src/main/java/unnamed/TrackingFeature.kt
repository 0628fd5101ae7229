/*
 * Wires one tracking feature from the settings of a shared core feature. initialize must run
 * first: it builds the batch uploader, starts an upload pipeline that takes that uploader, and
 * registers the plugins. postEvent forwards to the registered receiver or logs and drops the
 * event. requestBatch hands the provider's context to the batch uploader and to the callback.
 * Until initialize runs, the uploader, pipeline and metrics listener are no-op objects.
 */
package unnamed

import android.content.Context
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class TrackingFeature(
    private val coreFeature: CoreFeature,
    private val featureName: String,
    private val storageConfiguration: StorageConfiguration,
    private val uploadConfiguration: UploadConfiguration
) : Feature {

    private val initialized: AtomicBoolean = AtomicBoolean(false)
    /**
     * Read once per postEvent, so one call always uses the same listener even if the receiver is
     * swapped at the same moment.
     */
    val eventReceiver = AtomicReference<EventListener2?>(null)

    var batchUploader: BatchProvider = NoOpBatchHandler()
        private set

    /**
     * Replaced only when uploads are enabled in the core feature.
     */
    internal var uploadStrategy: UploadStrategy = BatchProcessor2()

    private var dataPipeline: DataPipeline = NoOpDataPipeline()

    /**
     * Replaced by the file consent storage when createBatchUploader runs.
     */
    internal var metricsListener: FileOrchestrator = NoOpFileOrchestrator()

    /**
     * Each plugin passed to registerPlugins is appended here; the list is only written, never
     * read.
     */
    private val plugins: MutableList<ConfigurableComponent> = mutableListOf()

    override fun postEvent(event: Any) {
        val listener = eventReceiver.get()
        if (listener == null) {
            AppDefaults.defaultSettings.log(
                level = InternalLogger.LogLevel.INFO,
                target = InternalLogger.LogCategory.USER,
                message = String.format(
                    Locale.US,
                    "Feature \"%s\" has no event receiver registered, ignoring event.",
                    featureName
                ),
            )
        } else {
            listener.onEvent(event)
        }
    }

    override fun requestBatch(
        forceNewBatch: Boolean,
        callback: (BatchContext, BatchResult) -> Unit
    ) {
        val tr = coreFeature.featureProvider
        // With the default provider the callback is never invoked and the uploader is not asked
        // for a batch.
        if (tr is DefaultFeatureProvider) {
            return
        }

        val trackingConsent = tr.context
        val batchLambda = { newBatch: BatchResult ->
            callback(trackingConsent, newBatch)
        }

        batchUploader.requestBatch(
            trackingConsent,
            forceNewBatch,
            batchLambda
        )
    }

    fun createBatchUploader(
        featureName: String,
        storageConfiguration: StorageConfiguration
    ): BatchProvider {
        // The consent storage supplies both the granted and the pending orchestrators, so the
        // uploader's storage follows the current consent.
        val consentStorage: ConsentAwareOrchestrator = FileConsentStorage(
            coreFeature.trackingConsentProvider,
            coreFeature.storageDir,
            featureName,
            coreFeature.executorService,
            AppDefaults.defaultSettings
        )

        metricsListener = consentStorage

        return BatchUploader(
            client = coreFeature.executorService,
            grantedOrchestrator = consentStorage.getGrantedOrchestrator(),
            pendingOrchestrator = consentStorage.getPendingOrchestrator(),
            storage = FileStore.create(AppDefaults.defaultSettings, coreFeature.encryption),
            dataUploader = BackendFactoryHolder.create(AppDefaults.defaultSettings, coreFeature.encryption),
            batchDeserializer = PendingDataMigrator(AppDefaults.defaultSettings),
            internalLogger = AppDefaults.defaultSettings,
            batchConfig = coreFeature.batchConfig.copy(
                batchSize = storageConfiguration.batchSize,
                uploadFrequency = storageConfiguration.uploadFrequency,
                maxBatchPerCycle = storageConfiguration.maxBatchPerCycle,
                maxPendingData = storageConfiguration.maxPendingData
            )
        )
    }

    fun createUploadStrategy(
        uploadConfiguration: UploadConfiguration
    ): UploadStrategy {
        return DefaultUploadStrategy(
            initialDelayMs = uploadConfiguration.initialDelayMs,
            internalLogger = AppDefaults.defaultSettings,
            dateTimeProvider = coreFeature.dateTimeProvider,
            contextProvider = coreFeature.systemInfoProvider,
            networkMonitor = coreFeature.networkMonitor
        )
    }

    fun onBeforeSetup() {
        // no-op
    }
    fun onAfterSetup() {
        // no-op
    }

    fun registerPlugins(
        plugins: List<ConfigurableComponent>,
        config: TrackingConfig,
        trackingConsentProvider: ConsentStorage
    ) {
        plugins.forEach { plugin ->
            this.plugins.add(plugin)
            // Each plugin gets the config first, and then the consent provider applies its config
            // to that plugin.
            plugin.applyConfig(config)
            trackingConsentProvider.applyConfig(plugin)
        }
    }

    fun initialize(
        context: Context,
        plugins: List<ConfigurableComponent>
    ) {
        // A second call returns at once; the flag is set only after all setup below has run.
        if (initialized.get()) return

        // This must come before setupDataPipeline, which passes the current batchUploader to the
        // scheduler; otherwise the no-op uploader would be passed.
        batchUploader = createBatchUploader(featureName, storageConfiguration)

        setupDataPipeline()

        val trackingConfig = TrackingConfig(
            appContext = context,
            measuredBatchSize = coreFeature.storageDir,
            backgroundTrackingEnabled = coreFeature.backgroundTrackingEnabled,
            contextProvider = coreFeature.contextProvider,
            timeProvider = coreFeature.trackingConsentProvider.currentConsent
        )

        registerPlugins(plugins, trackingConfig, coreFeature.trackingConsentProvider)

        onBeforeSetup()
        initialized.set(true)
        onAfterSetup()

    }

    fun setupDataPipeline() {
        // The upload strategy is built only on the enabled path, so with uploads disabled it keeps
        // its earlier value.
        dataPipeline = if (coreFeature.isUploadEnabled) {
            uploadStrategy = createUploadStrategy(uploadConfiguration)
            DataUploadScheduler(
                batchUploader = batchUploader,
                uploadStrategy = uploadStrategy,
                networkMonitor = coreFeature.featureProvider,
                executorService = coreFeature.uploadExecutor,
                internalLogger = coreFeature.internalLogger,
                applicationLifecycle = coreFeature.applicationLifecycle,
                contextProvider = coreFeature.uploadContextProvider,
            )
        } else {
            NoOpDataPipeline()
        }
        // start() runs on both paths, including the no-op pipeline.
        dataPipeline.start()
    }


    companion object
}
