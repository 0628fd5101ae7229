/*
 * Hand-written dependency module around the App instance. Provide methods build platform and
 * library objects such as contexts, Gson, a scheduler, WorkManager, preferences and a Places
 * client. Bind methods return an implementation unchanged under another interface type. The later
 * methods wrap existing services in Startable, CallStateRegistrar and StartupChecks objects whose
 * methods start syncs, schedules and listeners. No method stores its result, so calling a provide
 * method twice builds its object again.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.HttpTelemetry
import ai.sync.calls.calls.sync.RestoreStateStore
import ai.sync.calls.common.domain.settings.UserSettings
import ai.sync.calls.file.feature.download.FileDownloader
import ai.sync.calls.file.feature.upload.FileUploader
import ai.sync.calls.stream.migration.upgrade.UpgradeStateHolder

import ai.sync.calls.globalsync.sync.PersonalNoteSynchronizer
import ai.sync.calls.task.ui.reminder.IReminderManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.core.content.pm.ShortcutManagerCompat
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager
import androidx.work.WorkManager

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

class ProvidersModule(val app: App) {

    fun provideApp(): App = app

    fun provideAppContext(): Context = app.applicationContext

    fun provideApplication(): Application = app

    fun provideContext(): Context = app.applicationContext

    fun provideGson(): Gson = Gson()

    /**
     * Each call wraps a new fixed pool of ten threads, so calling it twice leaves two pools.
     */
    fun provideScheduler(): Scheduler = Schedulers.from(Executors.newFixedThreadPool(10))

    /**
     * A cast, not a conversion: it throws ClassCastException when the given EventTracker2 is not
     * an AnalyticsTracker.
     */
    fun bindEventHandler(analyticsTracker: EventTracker2): EventHandler = analyticsTracker as AnalyticsTracker

    fun bindEventTracker(tracker: AnalyticsTracker): EventTracker2 = tracker

    fun bindEventReporter(tracker: AnalyticsTracker): AnalyticsTracker3 = tracker

    fun provideUserSettings(
        app: App,
        gson: Gson,
        jsonUtils: GsonJsonCodec,
        dataDogTracker: AnalyticsLogger4
    ): UserSessionStorage {
        // Returns the concrete UserSettings typed as UserSessionStorage.
        return UserSettings(app, gson, jsonUtils, dataDogTracker)
    }

    fun bindFileRepository(impl : FileUploader) : FileRepository = impl

    fun bindDownloadStatusRepository(impl : FileDownloader) : DownloadStatusRepository = impl

    fun bindContactUpdateSource(impl : FileDownloader) : ContactUpdateSource = impl

    fun bindSelectableDateRange(impl : UpgradeStateHolder) : SelectableDateRange = impl

    fun bindFragmentAttacher(analytics: AnalyticsTracker): FragmentAttacher = analytics
    
    fun provideFeatureToggle(): FeatureToggle = ForceUpdateManager()

    fun bindMessageRemoteSource(impl : FileDownloader) : MessageRemoteSource = impl

    fun bindSnapshotListener(impl : UpdateCountStore) : SnapshotListener = impl

    fun bindItemCountSource(impl : UpdateCountStore) : ItemCountSource = impl

    fun bindMoveCallback(impl : ActiveContactLink) : MoveCallback = impl

    internal fun bindArchiveStyler(impl : ArchiveStyleApplier) : ArchiveStyler = impl

    fun bindCallRepositoryContract(impl : UpgradeStateHolder) : CallRepositoryContract = impl

    fun bindProposalFilter(impl : PriceProposalRepository) : ProposalFilter2 = impl

    fun bindRestoreStateSource(impl: RestoreStateStore): RestoreListener = impl

    fun bindTagsStateHolder(impl: RestoreStateStore): TagsStateHolder = impl

    fun bindProposalLogoSyncer(impl: LogoSyncRepository): ProposalLogoSyncer = impl

    /**
     * The no-argument getInstance needs WorkManager to be initialized already and throws
     * IllegalStateException otherwise.
     */
    fun provideWorkManager(): WorkManager = WorkManager.getInstance()

    fun provideStateSharedPreferences(context : Context): SharedPreferences {
        // state_prefs is a separate file from the default preferences that
        // provideDefaultSharedPreferences returns and providePrefsCache reads.
        return context.getSharedPreferences("state_prefs", Context.MODE_PRIVATE)
    }

    fun providePrefsCache(context: Context): PrefsCache {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // create is an extension declared inside PrefsCache, so with(PrefsCache) brings it into
        // scope for sharedPrefs.
        return with(PrefsCache) { sharedPrefs.create() }
    }

    fun provideDefaultSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun provideDocumentLoader(context: Context): DocumentLoader {
        return DocumentLoaderProvider.getInstance(context)
    }

    fun provideContentResolver(context: Context): ContentResolver {
        return context.getContentResolver()
    }

    fun providePlacesClient(context: Context): PlacesClient {
        return Places.createClient(context)
    }

    // The pieces App.onCreate starts (AppDependencies): each hands existing work out under the
    // interface App calls.

    // Building the counter counted this launch; start resets the launch stats after an upgrade.
    fun provideStartupTracker(stats: AppStatsCounter): Startable = object : Startable {
        override fun start() = stats.checkAppUpgrade()
    }

    fun provideCallLogSync(syncUseCase: SyncUseCase): Startable = object : Startable {
        override fun start() = syncUseCase.syncAllData(syncLocalCalls = true)
    }

    // Between register and unregister, each change of the device call log syncs the local calls.
    fun provideCallMonitor(context: Context, syncUseCase: SyncUseCase): CallStateRegistrar = object : CallStateRegistrar {
        // Holds the call-log subscription for unregister. It is null until register runs.
        private var disposable: Disposable? = null

        override fun register() {
            // debounce waits for two quiet seconds. Changes at 0 s, 1 s and 1.5 s produce a single
            // sync at about 3.5 s.
            disposable = CallLogObserver.observeCallLog(context)
                .debounce(2, TimeUnit.SECONDS)
                .subscribeObservableLogged { syncUseCase.syncAllData(syncLocalCalls = true) }
        }

        override fun unregister() {
            // Does nothing when register was never called.
            disposable?.dispose()
        }
    }

    // Between register and unregister, a call ending on any SIM syncs the local calls.
    fun providePhoneStateListener(simStateMonitor: SimStateMonitor, syncUseCase: SyncUseCase): CallStateRegistrar = object : CallStateRegistrar {
        private var disposable: Disposable? = null

        override fun register() {
            // Only states reported as CALL_STATE_IDLE trigger a sync, and RINGING and OFFHOOK are
            // dropped. Each idle report syncs, with no debounce.
            disposable = simStateMonitor.observe()
                .filter { it.state == TelephonyManager.CALL_STATE_IDLE }
                .subscribeObservableLogged { syncUseCase.syncAllData(syncLocalCalls = true) }
        }

        override fun unregister() {
            disposable?.dispose()
        }
    }

    // Uploads the calls board when it has unsent changes.
    fun provideTaskSync(boardColumnSync: BoardColumnSync): Startable = object : Startable {
        override fun start() {
            // The anonymous Startable and the "taskSync" label are both passed to the logging
            // subscriber.
            boardColumnSync.syncBoard().subscribeOnIo().subscribeCompletableWithLogging(this, "taskSync")
        }
    }

    // Personal notes belong to no workspace (null); the synchronizer syncs all of them.
    fun provideNoteSync(noteSynchronizer: PersonalNoteSynchronizer): Startable = object : Startable {
        override fun start() {
            noteSynchronizer.sync(null).subscribeOnIo().subscribeCompletableWithLogging(this, "noteSync")
        }
    }

    // Sets the alarms of the active tasks' next reminders again, as BootReceiver does after a boot.
    fun provideReminderSync(taskRepository: TaskRepository, reminderManager: IReminderManager): Startable = object : Startable {
        override fun start() {
            // firstOrError takes only the active-task list present at start, so later changes
            // schedule nothing here. A source that completes empty ends in an error instead.
            taskRepository.observeActiveTasks().firstOrError().subscribeSingleLogged { tasks ->
                tasks.forEach { task ->
                    TaskRepository.computeReminderDate(task)?.let { reminderManager.scheduleReminder(task.id, it) }
                }
            }
        }
    }

    // Uploads the tag board when it has unsent changes.
    fun provideTagSync(tagBoardSynchronizer: TagBoardSynchronizer): Startable = object : Startable {
        override fun start() {
            // No subscribeOnIo here, unlike the task and note syncs.
            tagBoardSynchronizer.sync().subscribeCompletableWithLogging(this, "tagSync")
        }
    }

    // Asks each home-screen widget of this package to redraw.
    fun provideWidgetUpdater(context: Context): Startable = object : Startable {
        override fun start() {
            val widgets = AppWidgetManager.getInstance(context)
            // A null profile asks for the current user's providers. Each provider gets one
            // broadcast that carries all of its widget ids.
            widgets.getInstalledProvidersForPackage(context.packageName, null).forEach { info ->
                context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgets.getAppWidgetIds(info.provider)))
            }
        }
    }

    fun provideStartupChecks(
        context: Context,
        notificationFactory: NotificationFactory,
        errorNotifier: ErrorNotifier,
        backupScheduler: BackupScheduler,
        integrityCheckScheduler: IntegrityCheckScheduler,
        workManager: WorkManager,
        syncUseCase: SyncUseCase,
    ): StartupChecks = object : StartupChecks {
        override fun initChannels() {
            notificationFactory.createChannel()
            errorNotifier.registerChannel()
        }

        override fun initJobs() {
            backupScheduler.schedulePeriodicBackup()
            integrityCheckScheduler.schedule()
        }

        // Syncs again whenever a network becomes available.
        override fun initReceivers() {
            // The Disposable is not kept, so the listener is never disposed here. filter passes
            // only true values. syncAllData runs with its default syncLocalCalls, unlike the
            // call-triggered syncs that pass true.
            NetworkMonitor.observeNetwork(context)
                .filter { it }
                .subscribeObservableLogged { syncUseCase.syncAllData() }
        }

        override fun initObservers() {
            // Each reported state of the backup worker and the integrity check is logged at debug
            // level under its own tag.
            BackupScheduler.observePeriodicWorker(context)
                .subscribeObservableLogged { HttpTelemetry.ErrorLogger.logDebug("Backup", "State: $it") }
            IntegrityCheckScheduler.observeStatus(context)
                .subscribeObservableLogged { HttpTelemetry.ErrorLogger.logDebug("Integrity", "State: $it") }
        }

        // The app publishes no dynamic shortcuts; this drops any that an earlier version left.
        override fun initShortcuts() {
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        }

        // Drops finished work from WorkManager's database.
        override fun initCleanup() {
            workManager.pruneWork()
        }
    }
}
