package unnamed

import ai.sync.calls.App
import ai.sync.calls.calls.sync.RestoreStateStore
import ai.sync.calls.common.domain.settings.UserSettings
import ai.sync.calls.file.feature.download.FileDownloader
import ai.sync.calls.file.feature.upload.FileUploader
import ai.sync.calls.stream.migration.upgrade.UpgradeStateHolder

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

/**
 * Hands out app-wide objects. Many bind methods return the same object under another interface, so
 * one implementation type backs several contracts.
 */
class ProvidersModule(val app: App) {

    fun provideApp(): App = app

    fun provideAppContext(): Context = app.applicationContext

    fun provideApplication(): Application = app

    fun provideContext(): Context = app.applicationContext

    fun provideGson(): Gson = Gson()

    /**
     * Work runs on a fixed pool of at most ten threads, and each call creates its own pool.
     */
    fun provideScheduler(): Scheduler = Schedulers.from(Executors.newFixedThreadPool(10))

    /**
     * The cast throws ClassCastException unless the EventTracker2 passed in is an
     * AnalyticsTracker.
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
        // UserSettings is handed out as UserSessionStorage.
        return UserSettings(app, gson, jsonUtils, dataDogTracker)
    }

    fun bindFileRepository(impl : FileUploader) : FileRepository = impl

    /**
     * FileDownloader also backs ContactUpdateSource and MessageRemoteSource.
     */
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
     * The no-argument getInstance() throws IllegalStateException if WorkManager has not been
     * initialised yet.
     */
    fun provideWorkManager(): WorkManager = WorkManager.getInstance()

    fun provideStateSharedPreferences(context : Context): SharedPreferences {
        // This is a separate private file named "state_prefs", apart from the default preferences
        // below.
        return context.getSharedPreferences("state_prefs", Context.MODE_PRIVATE)
    }

    fun providePrefsCache(context: Context): PrefsCache {
        // The cache wraps the same default preferences that provideDefaultSharedPreferences
        // returns.
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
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
}
