/*
 * Sets up the whole application process: it records Sentry app-start metrics, applies the stored
 * locale, turns on logging, builds the Dagger component and, only in the default process, starts
 * sync, call, notification, contact and billing services. The class reads deps and never assigns
 * it; in onCreate every read of deps comes after getComponent().initialize(this), and a read
 * before deps is set throws, so the order of steps there matters. The companion keeps the single
 * instance, set in the constructor, for static access from anywhere. Activity start and stop
 * callbacks count visible activities and start or stop a periodic sync while the app is in the
 * foreground. An RxJava error handler sends undelivered errors to logging, crash reporting and an
 * out-of-memory path that may cancel all WorkManager work before crashing.
 */
package ai.sync.calls

import ai.sync.calls.common.XCrash
import ai.sync.calls.globalsync.worker.InProgressObserver
import ai.sync.calls.globalsync.worker.PeriodicSyncWorker
import ai.sync.calls.main.MainActivity
import ai.sync.calls.globalsync.worker.InProgressObserver.tag
import ai.sync.fullreport.common.LogTag
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.multidex.MultiDexApplication
import androidx.work.ListenableWorker
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.rxjava3.RxWorker
import com.tormetia.leader.R
import com.bumptech.glide.Glide
import com.google.android.libraries.places.api.Places
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.performance.AppStartMetrics
import java.util.concurrent.Executors
import unnamed.AppContract
import unnamed.AppDependencies
import unnamed.AppInitHelper
import unnamed.AppInitializer
import unnamed.AppsFlyerAnalytics
import unnamed.CrashReporter
import unnamed.DeferredInitializer
import unnamed.DialogInjectorProvider
import unnamed.LanguageSettings
import unnamed.LogLevel2
import unnamed.Logger11
import unnamed.LocaleManager
import unnamed.LogCategory
import unnamed.NetworkChecker
import unnamed.OomHandler
import unnamed.PermissionWatcher
import unnamed.ProvidersModule
import unnamed.RxWorkerInjectorProvider
import unnamed.StateProvider
import unnamed.SyncScheduler
import unnamed.TimeUtils
import unnamed.WorkerInjectorProvider
import unnamed.isDefaultProcess
import unnamed.subscribeObservableLogged

/**
 * Each injector-provider method forwards to deps, so injection through this class works only once
 * deps is set.
 */
class App
    : MultiDexApplication(),
    HasAndroidInjector,
    DialogInjectorProvider,
    WorkerInjectorProvider,
    RxWorkerInjectorProvider,
    AppContract,
    StateProvider {

    companion object {
        /**
         * Volatile so the instance written in the constructor is visible to any thread that reads
         * App.instance or App.app.
         */
        @Volatile
        lateinit var instance: App
            /**
             * Only the init block assigns it.
             */
            private set

        val app: App
            get() = instance

        val component: AppComponent
            get() = app.appComponent

        /**
         * A getter, so each access builds a new Handler bound to the main looper.
         */
        val mainHandler get() = Handler(Looper.getMainLooper())

        /**
         * Posts startMainActivity to the main thread after delay milliseconds, 250 by default; the
         * activity is held until the post runs, and the Boolean from postDelayed is returned.
         */
        fun startMainActivityDelayed(activity: Activity, delay: Long = 250) = mainHandler.postDelayed({ startMainActivity(activity) }, delay)

        /**
         * Starts the main activity from the [activity] activity.
         */
        private fun startMainActivity(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }

        fun getSupportedLocales(): Array<String> {
            return LanguageSettings.supportedLocales()
        }

        /**
         * Enables the log tags of all categories.
         */
        private fun setupLogging() {
            // The tag list is the union of the category tags, the enabled LogTag tags and the
            // names of every LogLevel2 and LogTag entry.
            val tags = LogCategory.tags() + LogTag.enabledTags + LogLevel2.entries.map { it.name } + LogTag.entries.map { it.name }
            Logger11.setTags(tags as HashSet<String>)
        }

        /**
         * Returns the colors to be used for avatar generation.
         */
        fun getAvatarColors(): IntArray = app.deps.uiConfig().AVATAR_BACKGROUND_COLORS
    }

    /**
     * Application dependencies container.
     */
    @Volatile
    lateinit var deps: AppDependencies

    /**
     * Returns lazily initialized [SyncScheduler]
     */
    private val syncScheduler: SyncScheduler by lazy { SyncScheduler(deps.syncTrigger(), deps.syncPreferences()) }

    // Built in onCreate before the process check, so every process has it; getComponent reads it.
    @Volatile
    private lateinit var appComponent: AppComponent

    // Set in attachBaseContext, which runs before onCreate, so onCreate and onConfigurationChanged
    // can use it.
    @Volatile
    override lateinit var localeManager: LanguageSettings

    // Runs at construction, before attachBaseContext and onCreate, so App.app and App.instance
    // work from the very start.
    init {
        instance = this
    }

    // A blank active workspace id means there is nothing to sync; otherwise all data for that id
    // is synced, and the id is read from the repository a second time for the call.
    private fun runSyncIfNeeded() {
        if (deps.workspaceRepository().getActiveWorkspaceIdValue().isBlank()) return
        HttpTelemetry.ErrorLogger.instance.logDebug("Sync", "Run")
        deps.syncUseCase().syncAllData(deps.workspaceRepository().getActiveWorkspaceIdValue())
    }

    override fun attachBaseContext(base: Context) {
        localeManager = LocaleManager(base)
        // If setLocale returns null, the unchanged base context is attached.
        val localeContext = localeManager.setLocale(base) ?: base
        super.attachBaseContext(localeContext)
    }

    override fun onCreate() {
        // Called before super.onCreate so Sentry's start measurement begins as early as possible;
        // each exit from onCreate closes it with onApplicationPostCreate.
        AppStartMetrics.onApplicationCreate(this)

        super.onCreate()

        initSentry()

        setupLogging()

        AppInitHelper.init(this)

        appComponent = DaggerAppComponent.builder()
            .appModule(ProvidersModule(this))
            .build()

        // Non-default processes close the start metric and stop here, so none of the deps-based
        // setup below runs in them.
        if (!isDefaultProcess()) {
            AppStartMetrics.onApplicationPostCreate(this)
            return
        }

        // Every step below reads deps, so this call has to stay ahead of them.
        getComponent().initialize(this)

        deps.startupTracker().start()

        // Receives errors RxJava could not deliver to any subscriber, which it would otherwise
        // pass to the thread's uncaught exception handler; each one is logged, reported, then
        // checked for out-of-memory.
        RxJavaPlugins.setErrorHandler { e ->
            HttpTelemetry.ErrorLogger.instance.logError("Error", "Undelivered Error", e)
            CrashReporter.recordException(e)
            handleOomError(e)
        }

        // startTrueTimeSync logs its own failures, so a sync error does not stop onCreate.
        startTrueTimeSync()

        initGlobalSync()

        initContacts()

        // The first sync of the process; the activity callbacks skip their sync on the first start
        // because this one has already run.
        runSyncIfNeeded()

        registerActivityCallbacks()

        PeriodicSyncWorker.enqueue(this)

        deps.callMonitor().register()
        deps.notificationController().init()
        deps.phoneStateListener().register()

        HttpTelemetry.ErrorLogger.instance.logDebug("TIME", "isAutoTime: ${TimeUtils.isAutoTime(this)}")

        HttpTelemetry.attachApplication(this)
        deps.subscriptionManager().observeServerState().subscribe()
        deps.remoteConfig()

        // Each deferred task runs inside a guard, so one failing task neither stops the others nor
        // aborts onCreate.
        runDeferredTasks()

        // Init Places SDK
        Places.initializeWithNewPlacesApiEnabled(this, getString(R.string.google_api_key))

        AppLogger.d(LogLevel2.DEBUG) { "App onCreate" }

        initStartupChecks()

        deps.restoreManager().loadState()

        deps.contactsCache().observeContactChanges()

        deps.callLogSync().start()

        deps.widgetUpdater().start()

        deps.taskSync().start()

        deps.noteSync().start()

        deps.reminderSync().start()

        deps.tagSync().start()

        deps.billingClient().observeSubscriptionPurchases()

        // Initialize XCrash handlers
        XCrash.init(this)

        // Reload language settings
        val forcedLanguage = deps.languagePreferences().getLanguage()
        // The stored language is applied again only when it differs from the one the locale
        // manager reports.
        if (localeManager.getLanguage() != forcedLanguage) {
            localeManager.setNewLocale(this, forcedLanguage)
        }

        AppStartMetrics.onApplicationPostCreate(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Lets Glide clear its memory caches when the system is low on memory.
        Glide.get(this).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Glide trims its caches to match the given trim level.
        Glide.get(this).onTrimMemory(level)
    }

    override fun workerInjector(): DispatchingAndroidInjector<ListenableWorker> {
        return deps.workerInjector()
    }

    override fun rxWorkerInjector(): AndroidInjector<RxWorker> {
        return deps.rxWorkerInjector()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return deps.androidInjector()
    }

    override fun dialogInjector(): DispatchingAndroidInjector<Dialog> {
        return deps.dialogInjector()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeManager.setLocale(this)
        // The locale is applied again on every change, but the observer is reached only when deps
        // is set, which is not the case in non-default processes.
        if (::deps.isInitialized) deps.configurationObserver().onConfigurationChanged(newConfig)
    }

    // Chooses among four initializers: on Android 10 (Q) and above, the scoped component, or its
    // stateStore when NetworkChecker reports enabled; below Q, the alternate component when
    // enabled, or appComponent itself. For example, SDK 28 with the check off returns
    // appComponent.
    fun getComponent(): AppInitializer {
        val debugMode = NetworkChecker.isEnabled(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val scoped = appComponent.scopedComponent()
            return if (debugMode) scoped.stateStore else scoped
        }
        return if (debugMode) appComponent.alternateComponent() else appComponent
    }

    override fun languageSettings(): LanguageSettings = localeManager

    override fun getStringFormatted(resId: Int, vararg formatArgs: Any): String = getString(resId, *formatArgs)

    /**
     * Handles OOM called from exception handler.
     */
    private fun handleOomError(t: Throwable) {
        // Errors that are not out-of-memory end here, already logged and reported by the caller.
        if (!OomHandler.isOutOfMemory(t)) return
        // With no restore in progress the process crashes at once; during a restore all
        // WorkManager work is cancelled first, and the crash follows once the cancel result
        // completes.
        if (!deps.restoreStatus().getCurrentState().isInProgress()) {
            OomHandler.crash(t) // Crash immediately.
        } else {
            try {
                val result: Operation = WorkManager
                        .getInstance(applicationContext)
                        .cancelAllWork()
                // The listener runs on a new single-thread executor when the cancel operation
                // finishes and then crashes through handleOomRestore.
                result.result.addListener(
                        { handleOomRestore(t) }, Executors.newSingleThreadExecutor())
            } catch (error: Throwable) {
                HttpTelemetry.ErrorLogger.instance.logError("Error", "On handleOomError", error)
                // If cancelling throws, the error is logged and the process still crashes with the
                // original OOM.
                OomHandler.crash(t)
            }
        }
    }

    /**
     * Runs the startup checks.
     */
    fun initStartupChecks() {
        // The six steps run in this order on the one startupChecks object.
        with(deps.startupChecks()) {
            initChannels()
            initJobs()
            initReceivers()
            initObservers()
            initShortcuts()
            initCleanup()
        }
    }

    /**
     * Runs all deferred tasks.
     */
    fun runDeferredTasks() {
        // Runs a task, reporting its failure instead of rethrowing it
        val guard = { task: () -> Unit ->
            try {
                task()
            } catch (e: Exception) {
                // Only Exception is caught, so an Error thrown by a task still leaves
                // runDeferredTasks.
                HttpTelemetry.ErrorLogger.instance.logError("ERROR", "", e)
                CrashReporter.recordException(e)
            }
        }
        // A provided object of another type fails the cast with ClassCastException, which the
        // guard reports like any other Exception.
        guard {
            (deps.appsFlyerAnalytics().get() as AppsFlyerAnalytics).start()
        }
        guard {
            (deps.lazyInitializer().get() as PermissionWatcher).init()
        }
        guard {
            (deps.deferredInitializer().get() as DeferredInitializer).run()
        }
    }

    // The base permissions were granted: the permission watcher starts what waited on them.
    fun onPermissionsGranted() {
        deps.lazyInitializer().get().onPermissionGranted()
    }

    fun initSentry() {
        SentryAndroid.init(this) { options: SentryAndroidOptions ->
            // The project's DSN is a setting (-Dsentry.dsn); none given leaves Sentry off.
            options.setDsn(System.getProperty("sentry.dsn", ""))
            // Sentry samples 30% of transactions for performance tracing.
            options.setTracesSampleRate(0.3)
        }
    }

    /**
     * Starts TrueTime synchronization.
     */
    fun startTrueTimeSync() {
        // Only Exception is caught; an Error escapes into onCreate.
        try {
            deps.trueTimeSync().sync2()
            HttpTelemetry.ErrorLogger.instance.logInfo("TIME", "TrueTime sync started")
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("TrueTime", "Error starting sync", e)
        }
    }

    fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Reference count of started activities; the scheduler runs while it is above zero.
            // Example: A starts (0→1, scheduler starts), B starts (1→2), B stops (2→1), A stops
            // (1→0, scheduler stops).
            private var lazySyncRunning = 0
            private var firstStart = true

            override fun onActivityStarted(activity: Activity) {
                // Only the change from zero started activities counts as coming to the foreground.
                // The very first start skips the immediate sync, later returns sync at once, and
                // the scheduler starts in both cases.
                if (lazySyncRunning == 0) {
                    if (firstStart) {
                        firstStart = false
                    } else {
                        HttpTelemetry.ErrorLogger.instance.logDebug("Sync", "Foreground -> runSync")
                        runSyncIfNeeded()
                    }
                    syncScheduler.start { runSyncIfNeeded() }
                }
                lazySyncRunning++
            }

            override fun onActivityStopped(activity: Activity) {
                // The guard keeps the count from going negative, and stop is called on every stop
                // that leaves the count at zero.
                if (lazySyncRunning > 0) lazySyncRunning--
                if (lazySyncRunning == 0) syncScheduler.stop()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    // Releases the notification controller and unregisters the phone state listener that onCreate
    // set up.
    fun shutdown() {
        deps.notificationController().release()
        deps.phoneStateListener().unregister()
    }

    /**
     * Starts contacts export and logs its states.
     */
    fun initContacts() {
        // Schedules the export, then logs every sync status the exporter emits.
        with(deps.contactsExporter()) {
            scheduleExport()
            observeSyncStatus().subscribeObservableLogged {
                HttpTelemetry.ErrorLogger.instance.logDebug("ContactsExport", "State: $it")
            }
        }
    }

    /**
     * Inits global sync progress observer.
     */
    fun initGlobalSync() {
        // Logs each global sync state for the workspaces, together with its tag.
        InProgressObserver
                .observeWorkspaceStates(this, deps.globalSyncRepository())
                .subscribeObservableLogged {
                    HttpTelemetry.ErrorLogger.instance.logDebug("GlobalSync",
                            "State: ${it.state} :: ${it.tag()}")
                }
    }

    // Runs on the executor after all work has been cancelled; it logs the cancellation and then
    // crashes with the original error.
    private fun handleOomRestore(t: Throwable) {
        HttpTelemetry.ErrorLogger.instance.logWarning("Error", "handleOomError: restore : CANCELED")
        OomHandler.crash(t)
    }
}
