/*
 * Builds the migration components on demand, routing every creation through getOrPutStrong from
 * KeyValueStore. The getters supply each other's dependencies: getRepository needs
 * getContactsRepository, which needs getCallInfoRepository, getCallInfoStore and getSyncScheduler,
 * and the store needs getMigrationStore and getHttpHelper. All components except the HTTP helper,
 * background scope and preference store receive the same dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class MigrationServiceLocator(
    androidSDKComponent: AppDependencies = ComponentRegistry.requireAndroidSdkComponent(),
    private val migrationProcessor: MigrationProcessor,
    private val migrationSiteId: String,
) : KeyValueStore() {

    /**
     * Both values are read once at construction, so every component built later uses what the
     * component and ComponentRegistry.getSettingsStore() returned then.
     */
    private val context = androidSDKComponent.context
    private val dispatcher = ComponentRegistry.getSettingsStore()

    fun getMigrationStore(): MigrationStore = getOrPutStrong {
        MigrationStore(migrationSiteId, context, dispatcher)
    }

    fun getHttpHelper(): HttpHelper {
        return getOrPutStrong { HttpHelper() }
    }

    fun getBackgroundScope(): CoroutineScope {
        return getOrPutStrong {
            // The tracker is looked up only when this lambda runs, not at construction.
            CoroutineScope(ComponentRegistry.getTracker().background)
        }
    }

    fun getRepository(): SuspendAction {
        // The explicit type argument, here and below, types the stored value as the interface
        // rather than the implementation class.
        return getOrPutStrong<SuspendAction> { SuspendActionImpl(dispatcher, getContactsRepository()) }
    }

    fun getSyncScheduler(): JsonBatcher {
        return getOrPutStrong<JsonBatcher> { JsonBatcherImpl(dispatcher) }
    }

    fun getContactsRepository(): SuspendAction2 {
        return getOrPutStrong<SuspendAction2> {
            ContactsSuspendAction(getCallInfoRepository(), getCallInfoStore(), dispatcher, getSyncScheduler())
        }
    }

    fun getCallInfoRepository(): TaskProcessor {
        return getOrPutStrong<TaskProcessor> { TaskProcessorImpl(getHttpHelper(), dispatcher, migrationProcessor) }
    }

    fun getCallInfoStore(): CallInfoStore {
        return getOrPutStrong<CallInfoStore> { CallInfoStoreImpl(getMigrationStore(), getHttpHelper(), dispatcher) }
    }

    fun getContactStore(): Session {
        return getOrPutStrong<Session> { SdkPreferenceStore(context, migrationSiteId) }
    }
}
