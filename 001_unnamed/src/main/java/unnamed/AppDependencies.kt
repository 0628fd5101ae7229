/*
 * Declares the objects the application wiring supplies: context, storage and notification handles,
 * session and sync services, billing, configuration, analytics, Dagger injectors for workers,
 * dialogs and other Android types, and the startup tasks. Every member is abstract and the class
 * holds no state of its own, so a concrete subclass of this KeyValueStore must provide each value
 * before it can be created. Members declared as properties are read as values. The functions
 * return whatever the subclass hands back on each call, so any caching is up to that subclass.
 */
package unnamed

import ai.sync.calls.DeviceContactsObserver
import ai.sync.calls.calls.sync.RestoreStateStore
import ai.sync.calls.phonebook.ExportContactsScheduler
import ai.sync.fullreport.common.di.ICommonResources
import android.app.Dialog
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.rxjava3.RxWorker
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

abstract class AppDependencies : KeyValueStore() {
    abstract val context: Context
    abstract val storage: Storage
    abstract val notifier: EventPayload
    abstract val resourceProvider: TokenStore

    // The app's objects that App and its workers read after the component has filled deps.
    abstract val userSettings: UserSessionStorage
    abstract val syncManager: SyncManager
    abstract val streamApi: SyncUpdatesApi
    abstract val analyticsTracker: EventTracker2
    abstract fun uiConfig(): ICommonResources
    abstract fun syncTrigger(): GlobalSyncTrigger
    abstract fun syncPreferences(): UserSessionStorage
    abstract fun workspaceRepository(): WorkspacePrefs
    abstract fun syncUseCase(): SyncUseCase
    abstract fun subscriptionManager(): BillingRepository
    abstract fun billingClient(): PurchaseManager
    abstract fun remoteConfig(): RemoteConfigLoader
    abstract fun contactsCache(): DeviceContactsObserver
    abstract fun languagePreferences(): LanguagePreferences
    abstract fun configurationObserver(): ConfigurationChangeHandler
    abstract fun trueTimeSync(): TrueTimeProvider
    abstract fun contactsExporter(): ExportContactsScheduler
    abstract fun globalSyncRepository(): PermissionsStore
    abstract fun restoreStatus(): RestoreStateStore
    /**
     * Returned as dagger.Lazy, so the tracker is built only on the first get() and that same
     * instance comes back on later calls.
     */
    abstract fun appsFlyerAnalytics(): Lazy<AnalyticsTracker3>
    abstract fun lazyInitializer(): Lazy<PermissionWatcher>
    abstract fun issueEventListener(): IssueEventListener
    /**
     * The two worker injectors are typed separately: one dispatches by ListenableWorker class, the
     * other injects RxWorker instances.
     */
    abstract fun workerInjector(): DispatchingAndroidInjector<ListenableWorker>
    abstract fun rxWorkerInjector(): AndroidInjector<RxWorker>
    abstract fun androidInjector(): DispatchingAndroidInjector<Any>
    abstract fun dialogInjector(): DispatchingAndroidInjector<Dialog>

    // App.onCreate starts, registers and loads these (see unnamed/Startable and its siblings).
    abstract fun startupTracker(): Startable
    abstract fun callMonitor(): CallStateRegistrar
    abstract fun notificationController(): NotificationController
    /**
     * callMonitor and phoneStateListener share the CallStateRegistrar type, so they are told apart
     * only by name.
     */
    abstract fun phoneStateListener(): CallStateRegistrar
    abstract fun restoreManager(): RestoreManager
    abstract fun callLogSync(): Startable
    abstract fun widgetUpdater(): Startable
    abstract fun taskSync(): Startable
    abstract fun noteSync(): Startable
    abstract fun reminderSync(): Startable
    abstract fun tagSync(): Startable
    abstract fun startupChecks(): StartupChecks
    /**
     * Lazy like the two above, so the initializer is created only when get() is first called.
     */
    abstract fun deferredInitializer(): Lazy<DeferredInitializer>

    // SyncHelpersKt shows the collab upgrade notice when no workspace is active.
    abstract fun collabUpgradeNotifier(): CollabUpgradeNotifier
}
