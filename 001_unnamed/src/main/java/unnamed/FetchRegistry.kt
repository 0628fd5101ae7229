/*
 * Keeps one set of download modules per namespace and hands out FetchInstance objects wired to it.
 * getOrCreateInstance reuses the modules already registered for a namespace or builds and
 * registers a new set, and each call raises the usage count kept on that namespace's
 * HandlerWrapper. removeInstance lowers the count and, when it reaches zero, closes the modules
 * and forgets the namespace, so the two calls must be paired one to one. FetchInstance layers
 * per-instance objects such as the download store, network provider, priority processor and fetch
 * handler over the shared ones, and Holder is the registry entry.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2.database.DownloadDatabase
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2.helper.PriorityListProcessorImpl
import com.tonyodev.fetch2.provider.NetworkInfoProvider
import java.io.IOException

object FetchRegistry {

    /**
     * Both public methods hold this lock for their whole body, so creating, counting and tearing
     * down a namespace never interleave.
     */
    private val lock = Any()
    /**
     * Maps each namespace to the modules its instances share; an entry exists from the first
     * getOrCreateInstance until its usage count falls back to zero.
     */
    private val instances: MutableMap<String, Holder> = LinkedHashMap()

    /**
     * Handler on the main looper, used as the UI handler of the created instances.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Creates a Fetch instance for the configuration, reusing the modules already registered
     * for its namespace or creating and registering new ones.
     * @param fetchConfiguration The configuration to be used for Fetch instance creation
     * @return Fetch instance
     */
    fun getOrCreateInstance(fetchConfiguration: FetchConfiguration): FetchInstance {
        synchronized(lock) {
            val existing = instances[fetchConfiguration.namespace]
            // Reuse path: the new instance shares the registered handler, database wrapper,
            // providers, listeners and downloader registry, while its download store, network
            // provider, processor and handler are built fresh inside FetchInstance.
            val fetch = existing?.let {
                FetchInstance(
                    fetchConfiguration = fetchConfiguration,
                    handlerWrapper = it.handlerWrapper,
                    fetchDatabaseManagerWrapper = it.fetchDatabaseManagerWrapper,
                    downloadProvider = it.downloadProvider,
                    groupInfoProvider = it.groupInfoProvider,
                    uiHandler = it.uiHandler,
                    downloadManagerCoordinator = it.downloadManagerCoordinator,
                    listenerCoordinator = it.listenerCoordinator
                )
            } ?: run {
                val handlerWrapper = HandlerWrapper(
                    fetchConfiguration.namespace,
                    fetchConfiguration.backgroundHandler
                )
                val loggingListener = SynchronizedNamespace(fetchConfiguration.namespace)
                // A database manager supplied in the configuration is used as it is; the default
                // manager is built only when that field is null.
                val database = fetchConfiguration.fetchDatabaseManager ?: DefaultDatabaseManager(
                    fetchConfiguration.appContext,
                    fetchConfiguration.namespace,
                    fetchConfiguration.logger,
                    DownloadDatabase.a.a(),
                    loggingListener,
                    fetchConfiguration.fileExistChecksEnabled,
                    NetworkStatusProvider(
                        fetchConfiguration.appContext,
                        ContextUtils2.getFileTempDir(fetchConfiguration.appContext)
                    )
                )
                val fetchDatabaseManagerWrapper = SynchronizedDownloadDatabase(
                    downloadDatabase = database
                )
                val downloadProvider = DownloadListHelper(fetchDatabaseManagerWrapper)
                val downloadManagerCoordinator = DownloaderRegistry(fetchConfiguration.namespace)
                val groupInfoProvider = DownloadInfoRegistry(
                    namespace = fetchConfiguration.namespace,
                    database = downloadProvider
                )
                val uiHandler = mainHandler
                val listenerCoordinator = ListenerCoordinator(
                    namespace = fetchConfiguration.namespace,
                    groupInfoProvider = groupInfoProvider,
                    downloadProvider = downloadProvider,
                    uiHandler = uiHandler
                )
                val newInstance = FetchInstance(
                    fetchConfiguration = fetchConfiguration,
                    handlerWrapper = handlerWrapper,
                    fetchDatabaseManagerWrapper = fetchDatabaseManagerWrapper,
                    downloadProvider = downloadProvider,
                    groupInfoProvider = groupInfoProvider,
                    uiHandler = uiHandler,
                    downloadManagerCoordinator = downloadManagerCoordinator,
                    listenerCoordinator = listenerCoordinator
                )
                // The entry is registered only after the instance exists, because the holder takes
                // that instance's network provider; later instances of the namespace create their
                // own, and removeInstance calls f() on this one.
                instances[fetchConfiguration.namespace] = Holder(
                    handlerWrapper = handlerWrapper,
                    fetchDatabaseManagerWrapper = fetchDatabaseManagerWrapper,
                    downloadProvider = downloadProvider,
                    groupInfoProvider = groupInfoProvider,
                    uiHandler = uiHandler,
                    downloadManagerCoordinator = downloadManagerCoordinator,
                    listenerCoordinator = listenerCoordinator,
                    networkInfoProvider = newInstance.networkInfoProvider
                )
                newInstance
            }
            // The count rises on both paths. Example: two calls for namespace "a" give a count of
            // 2; the first removeInstance("a") leaves 1 and keeps the modules; the second reaches
            // 0 and tears them down.
            fetch.handlerWrapper.incrementUsageCounter()
            return fetch
        }
    }

    /**
     * Releases one use of the namespace; once it is no longer used, its modules are closed
     * and removed from memory.
     * @param namespace The namespace of the FetchInstance to be removed
     * @see FetchConfiguration.namespace
     */
    @Throws(IOException::class)
    fun removeInstance(namespace: String) {
        synchronized(lock) {
            val existing = instances[namespace]
            // A namespace that was never registered, or was already removed, is ignored.
            existing?.also { holder ->
                holder.handlerWrapper.decrementUsageCounter()
                if (holder.handlerWrapper.usageCount() == 0) {
                    holder.handlerWrapper.close()
                    holder.listenerCoordinator.clearAll()
                    holder.groupInfoProvider.clean()
                    holder.fetchDatabaseManagerWrapper.close()
                    holder.downloadManagerCoordinator.clear()
                    holder.networkInfoProvider.f()
                    // The map entry is removed last, so if one of the close calls above throws,
                    // the namespace stays registered with a count of zero.
                    instances.remove(namespace)
                }
            }
        }
    }

    /**
     * Property initializers and init blocks run in the order written, so each object here can use
     * the ones declared above it.
     */
    class FetchInstance internal constructor(
        internal val fetchConfiguration: FetchConfiguration,
        internal val handlerWrapper: HandlerWrapper,
        internal val fetchDatabaseManagerWrapper: SynchronizedDownloadDatabase,
        internal val downloadProvider: DownloadListHelper,
        internal val groupInfoProvider: DownloadInfoRegistry,
        internal val uiHandler: Handler,
        downloadManagerCoordinator: DownloaderRegistry,
        internal val listenerCoordinator: ListenerCoordinator
    ) {
        internal val databaseCoordinator: DatabaseCoordinator = DatabaseCoordinator(
            downloadDatabase = fetchDatabaseManagerWrapper
        )

        internal val networkInfoProvider: NetworkInfoProvider = NetworkInfoProvider(
            fetchConfiguration.appContext,
            fetchConfiguration.internetCheckUrl
        )

        /**
         * downloadManagerCoordinator is a plain constructor parameter: it is handed to the store
         * here and is not kept on the instance.
         */
        internal val downloadManager: DownloadStore = DownloadStoreImpl(
            fetchConfiguration.httpDownloader,
            fetchConfiguration.concurrentLimit,
            fetchConfiguration.progressReportingIntervalMillis,
            fetchConfiguration.logger,
            networkInfoProvider,
            fetchConfiguration.retryOnNetworkGain,
            databaseCoordinator,
            downloadManagerCoordinator,
            listenerCoordinator,
            fetchConfiguration.fileServerDownloader,
            fetchConfiguration.hashCheckingEnabled,
            fetchConfiguration.storageResolver,
            fetchConfiguration.appContext,
            fetchConfiguration.namespace,
            groupInfoProvider,
            fetchConfiguration.maxAutoRetryAttempts,
            fetchConfiguration.preAllocateFileOnCreation
        )

        internal val priorityListProcessor: PriorityListProcessor<Download> = PriorityListProcessorImpl(
                handlerWrapper,
                downloadProvider,
                downloadManager,
                networkInfoProvider,
                fetchConfiguration.logger,
                listenerCoordinator,
                fetchConfiguration.concurrentLimit,
                fetchConfiguration.appContext,
                fetchConfiguration.namespace,
                fetchConfiguration.prioritySort
            )

        init {
            // This runs after the processor is built but before fetchHandler is created, so the
            // handler receives a processor already set to the configured network type.
            priorityListProcessor.globalNetworkType = fetchConfiguration.globalNetworkType
        }

        /**
         * A fetch handler given in the configuration takes precedence; the default one is built
         * from the objects above only when that field is null.
         */
        val fetchHandler: DownloadManager = fetchConfiguration.fetchHandler ?: DefaultFetchHandler(
                fetchConfiguration.namespace,
                fetchDatabaseManagerWrapper,
                downloadManager,
                priorityListProcessor,
                fetchConfiguration.logger,
                fetchConfiguration.autoStart,
                fetchConfiguration.httpDownloader,
                fetchConfiguration.fileServerDownloader,
                listenerCoordinator,
                uiHandler,
                fetchConfiguration.storageResolver,
                fetchConfiguration.fetchNotificationManager,
                groupInfoProvider,
                fetchConfiguration.prioritySort,
                fetchConfiguration.createFileOnEnqueue
            )

        init {
            // When the database asks for a download's temporary files to be deleted, the folder is
            // resolved through the storage resolver from the request rebuilt from that download,
            // and every file in it for the download's id is deleted.
            fetchDatabaseManagerWrapper.addObserver(object : FetchDatabaseManager.Delegate<DownloadInfo> {
                override fun deleteTempFilesForDownload(downloadInfo: DownloadInfo) {
                    val tempDir = fetchConfiguration.storageResolver.getDirectoryForRequest(
                        DownloadUtils.getRequestForDownload(downloadInfo)
                    )
                    DownloadUtils.deleteAllInFolderForId(downloadInfo.id, tempDir)
                }
            })
        }
    }

    /**
     * Registry entry holding the modules shared by a namespace's instances; uiHandler is always
     * mainHandler.
     */
    data class Holder(
        val handlerWrapper: HandlerWrapper,
        val fetchDatabaseManagerWrapper: SynchronizedDownloadDatabase,
        val downloadProvider: DownloadListHelper,
        val groupInfoProvider: DownloadInfoRegistry,
        val uiHandler: Handler,
        val downloadManagerCoordinator: DownloaderRegistry,
        val listenerCoordinator: ListenerCoordinator,
        val networkInfoProvider: NetworkInfoProvider
    )
}
