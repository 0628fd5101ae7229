/*
 * Watches the call-log, contacts and notification permissions. When the call-log/contacts state
 * changes to one with at least one grant, it imports address-book contacts, then recent device
 * calls, and then starts a full sync. Each trigger re-reads the permissions: grant callbacks,
 * MainActivity resumes and, for notifications only, NotificationsActivity resumes. Only
 * consecutive states that differ become (previous, current) change objects. init must run first,
 * because it opens the three subscriptions that feed the relays, the prefetching flag and the
 * prefetched signal behind the observe methods.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import ai.sync.calls.main.MainActivity
import ai.sync.calls.notifications_history.ui.NotificationsActivity
import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo

class PermissionWatcher(
    private val context: Context,
    private val checkPermissionUseCase: CallPermissionChecker,
    private val importAddressBookContactsUseCase: ContactImporter,
    private val syncLastDeviceCallsUseCase: SyncLastCallsOnBoardUseCase,
    private val syncUseCase: SyncUseCase,
    private val syncProgress: SyncStatusManager
) {

    /**
     * Deferred so the call-log permission is checked each time the import is subscribed, not when
     * this Completable is built. Errors become completion, so a failed import still lets the
     * prefetch-done callbacks run.
     */
    private fun importCallsCompletable(): Completable {
        return Completable.defer { importCallsIfPermitted(this) }
            .onErrorComplete()
    }

    /**
     * Deferred so the contacts permission is checked at subscription time. Errors become
     * completion, so a failed contacts import does not stop the calls import that follows it.
     */
    private fun importAddressBookContactsCompletable(): Completable {
        return Completable.defer { importAddressBookContactsIfPermitted(this) }
            .onErrorComplete()
    }

    fun isContactsGranted(): Boolean = checkPermissionUseCase.hasContactsPermission()

    data class PermissionState(
        val isCallLogsGranted: Boolean,
        val isContactsGranted: Boolean
    ) {
        // Declared in the body, so it is left out of the data class's equals, hashCode and
        // toString; distinctUntilChanged on states compares only the two flags.
        val anyGranted = isCallLogsGranted || isContactsGranted
    }

    /**
     * Function references to the companion's class-name checks, used to route lifecycle events in
     * subscribeToActivityResumes.
     */
    private val isMainActivityPredicate = ::isMainActivity
    private val isNotificationsActivityPredicate = ::isNotificationsActivity

    data class NotificationPermissionState(
        val isNotificationGranted: Boolean
    )

    private val disposables = CompositeDisposable()

    /**
     * onNotificationsPermissionGranted and onPermissionGranted feed the first two relays.
     * onActivityResume feeds resumeRelay, NotificationsActivity resumes feed activityResumedRelay,
     * and onDataPrefetched feeds dataPrefetchedRelay.
     */
    private val notificationPermissionGrantedRelay = EventRelay.create<Unit>()
    private val permissionGrantedRelay = EventRelay.create<Unit>()
    private val resumeRelay = EventRelay.create<Unit>()
    private val activityResumedRelay = EventRelay.create<Unit>()
    private val dataPrefetchedRelay = EventRelay.create<Unit>()

    /**
     * Only the subscriptions made in init fill these, so until init runs they hold nothing new,
     * and the prefetching flag keeps its default of false.
     */
    private val permissionStateRelay: BehaviorRelay2<PermissionStateChange> = BehaviorRelay2.create()
    private val prefetchingRelay: BehaviorRelay2<Boolean> = BehaviorRelay2.createDefault(false)
    private val notificationStateChangeRelay: BehaviorRelay2<NotificationPermissionStateChange> = BehaviorRelay2.create()

    data class NotificationPermissionStateChange(
        val current: NotificationPermissionState,
        val prev: NotificationPermissionState?
    )

    data class PermissionStateChange(
        val current: PermissionState,
        val prev: PermissionState?
    )

    private val dataPrefetchedObservable = dataPrefetchedRelay.hide()
    private val permissionStateObservable = permissionStateRelay.hide()
    private val notificationStateChanges = notificationStateChangeRelay.hide()
    private val prefetchingState = prefetchingRelay.hide()
    private val permissionStates = permissionStateRelay.distinctUntilChanged().hide()
    /**
     * The seed value is computed for each subscriber when it subscribes, so a late subscriber
     * starts from the current flag.
     */
    private val contactsGrantedState = permissionStateRelay
        .map { it.current.isContactsGranted }
        .startWith(Observable.fromCallable { isContactsGranted() })
        .distinctUntilChanged()

    /**
     * Each call adds another set of the three subscriptions to disposables, so calling it twice
     * duplicates imports and events.
     */
    fun init() {
        // This reading is only logged; each pipeline takes its own initial reading when
        // subscribed.
        val permissionState = createPermissionState()
        ErrorLogger.logDebug(TAG, "init: $permissionState")



        subscribeToActivityResumes()
            .addTo(disposables)
        subscribeToPermissionChanges()
            .addTo(disposables)
        subscribeToNotificationChanges()
            .addTo(disposables)
    }

    fun isCallLogsGranted() = checkPermissionUseCase.hasCallLogPermission()
    /**
     * Falls back to false when the relay holds no value.
     */
    fun isPrefetching() = prefetchingRelay.value ?: false
    fun isNotificationGranted() = checkPermissionUseCase.hasNotificationPermission()

    /** The board's permission row shows while notifications are not allowed (call log and contacts come first). */
    fun shouldShowPermissionNotice(): Boolean = !isNotificationGranted()

    /**
     * Each call builds a new chain with its own seeded first reading. buffer(2, 1) needs two
     * distinct states, so the first reading alone emits nothing and prev is never null here. For
     * example, a reading of false followed by true after a grant gives current=(true),
     * prev=(false).
     */
    fun observeNotificationPermissionChanges(): Observable<NotificationPermissionStateChange> {
        return notificationPermissionGrantedRelay
            .mergeWith(resumeRelay)
            .mergeWith(activityResumedRelay)
            .startWith(Observable.just(Unit))
            .map { createNotificationPermissionState() }
            .doOnNext {
                ErrorLogger.logInfo(TAG, "observeNotificationsPermissionChanges: permissionState: $it")
            }
            .distinctUntilChanged()
            // consecutive states as (previous, current)
            .buffer(2, 1)
            .map { it[0] to it[1] }
            .map { NotificationPermissionStateChange(it.second, it.first) }
            .doOnNext {
                ErrorLogger.logInfo(TAG, "observeNotificationsPermissionChanges: PermissionStateChange: $it")
            }
    }

    /**
     * Start at (callLogs=false, contacts=false); a contacts grant re-reads (false, true).
     * distinctUntilChanged passes it, buffer emits [(false,false),(false,true)], and the change is
     * current=(false,true), prev=(false,false). A resume that reads an unchanged state is dropped.
     * NotificationsActivity resumes do not trigger this chain.
     */
    fun observePermissionChanges(): Observable<PermissionStateChange> {
        return permissionGrantedRelay
            .mergeWith(resumeRelay)
            .startWith(Observable.just(Unit))
            .map { createPermissionState() }
            .doOnNext {
                ErrorLogger.logInfo(TAG, "observePermissionChanges: permissionState: $it")
            }
            .distinctUntilChanged()
            // consecutive states as (previous, current)
            .buffer(2, 1)
            .map { it[0] to it[1] }
            .map { PermissionStateChange(it.second, it.first) }
            .doOnNext {
                ErrorLogger.logInfo(TAG, "observePermissionChanges: PermissionStateChange: $it")
            }
    }

    /**
     * Feeds both permission pipelines so they re-read every permission, which picks up changes
     * that arrive without a grant callback.
     */
    fun onActivityResume() {
        ErrorLogger.logInfo(TAG, "onActivityResume")
        resumeRelay.accept(Unit)
    }

    /**
     * The three grant callbacks share one relay. The pipeline re-reads all permissions, so which
     * callback fired does not affect the resulting state.
     */
    fun onCallLogsPermissionGranted() {
        onPermissionGranted()
    }

    fun onContactsPermissionGranted() {
        onPermissionGranted()
    }

    fun onSettingsPermissionGranted() {
        onPermissionGranted()
    }

    fun onNotificationsPermissionGranted() {
        ErrorLogger.logDebug(TAG, "onNotificationsPermissionGranted")
        notificationPermissionGrantedRelay.accept(Unit)
    }

    fun onPermissionGranted() {
        ErrorLogger.logDebug(TAG, "onPermissionGranted")
        permissionGrantedRelay.accept(Unit)
    }

    /**
     * andThen subscribes to the calls import only after the contacts import completes, so the two
     * run in sequence. Neither step passes an error on.
     */
    fun applyPermissionStateChange(
        stateChange: PermissionStateChange
    ): Completable {

        // Each helper checks its own permission, so with one permission granted only that import
        // does work and the other returns Completable.complete().
        return importAddressBookContactsCompletable()
            .andThen(importCallsCompletable())
    }


    private fun subscribeToActivityResumes(): Disposable {
        // Lifecycle events are observed on the main thread. The startWith Unit calls
        // onActivityResume once on subscription, so the permission pipelines get a re-check at
        // init before any resume.
        return ActivityEvents.observeActivities(context, false)
            .doOnNext {
                // This runs before the filter, so NotificationsActivity resumes reach the
                // notification pipeline; only MainActivity resumes go on to onActivityResume.
                if (isNotificationsActivityPredicate(it) && it.type == ActivityLifecycleType.RESUME) {
                    activityResumedRelay.accept(Unit)
                }
            }
            .filter { isMainActivityPredicate(it) && it.type == ActivityLifecycleType.RESUME }
            .map { Unit }
            .startWith(Observable.just(Unit))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOnMainObservable()
            .doOnNext { onActivityResume() }
            .subscribe()
    }


    private fun subscribeToPermissionChanges(): Disposable {
        // Every change is published to permissionStateRelay, including one where all permissions
        // were revoked, but only a current state with a grant starts imports. flatMapCompletable
        // does not wait for an earlier import, so several imports can run at once and share one
        // prefetching flag.
        return observePermissionChanges()
            .doOnNext { permissionStateRelay.accept(it) }
            .filter { it.current.anyGranted }
            .flatMapCompletable { handlePermissionChange(it) }
            .subscribeCompletableComplete { Unit }
    }

    private fun handlePermissionChange(stateChange: PermissionStateChange): Completable {
        ErrorLogger.logInfo(TAG, "permissionChange: $stateChange")
        // The flag is true from subscription until completion. Import errors are already turned
        // into completion, so onDataPrefetched runs after each import that finishes.
        return applyPermissionStateChange(stateChange)
            .doOnSubscribe { prefetchingRelay.accept(true) }
            .doOnComplete { prefetchingRelay.accept(false) }
            .doOnComplete { onDataPrefetched() }
    }

    private fun onDataPrefetched() {
        ErrorLogger.logInfo(TAG, "onDataPrefetched: Done")


        dataPrefetchedRelay.accept(Unit)
        // The syncing preference and the sync both use a fresh call-log reading taken after the
        // imports, not the state carried in the change.
        syncProgress.setSyncingPreference(isCallLogsGranted())

        syncUseCase.syncAllData(null, isCallLogsGranted())
    }

    private fun subscribeToNotificationChanges(): Disposable {
        // Publishes each notification change into notificationStateChangeRelay, which
        // observeNotificationStateChangeSignals reads.
        return observeNotificationPermissionChanges()
            .doOnNext { notificationStateChangeRelay.accept(it) }
            .subscribeObservableLogged {}
    }

    fun observeDataPrefetched(): Observable<Unit> {
        // Emits Unit on each prefetched event, each published permission change and each
        // prefetching-flag update, so listeners refresh on any of the three.
        return dataPrefetchedObservable
            .mergeWith(permissionStateObservable.map { Unit })
            .mergeWith(prefetchingState.map { Unit })
    }

    fun observeContactsGranted(): Observable<Boolean> {
        return contactsGrantedState
    }

    fun observeNotificationStateChangeSignals(): Observable<Unit> {
        // Consecutive equal change objects are dropped before being reduced to Unit.
        return notificationStateChanges
            .distinctUntilChanged()
            .map { Unit }
    }

    fun createNotificationPermissionState(): NotificationPermissionState {
        return NotificationPermissionState(isNotificationGranted())
    }

    fun createPermissionState(): PermissionState {
        // Reads both permissions at call time; nothing is cached.
        return PermissionState(isCallLogsGranted(), isContactsGranted())
    }

    companion object {
        private const val TAG = "PermissionWatcher"

        private fun isMainActivity(event: ActivityLifecycleEvent): Boolean {
            // Matches by simple class name only; the package is not compared.
            return event.className == MainActivity::class.java.simpleName
        }

        private fun isNotificationsActivity(event: ActivityLifecycleEvent): Boolean {
            return event.className == NotificationsActivity::class.java.simpleName
        }

        private fun onAddressBookContactsImported() {
            ErrorLogger.logDebug(TAG, "address book contacts imported")
        }

        private fun onCallsImported() {
            ErrorLogger.logDebug(TAG, "calls imported")
        }

        /**
         * Takes the watcher as a parameter because companion functions have no instance, yet they
         * can still reach its private use cases.
         */
        private fun importAddressBookContactsIfPermitted(watcher: PermissionWatcher): CompletableSource {
            return if (watcher.isContactsGranted()) {
                ErrorLogger.logInfo(TAG, "importAddressBookContacts: import")

                watcher.importAddressBookContactsUseCase
                    .importAllContacts(contactSearch = false)
                    .doOnComplete { onAddressBookContactsImported() }
                    .timeCompletable(tag = "importAddressBookContacts")
            } else {
                ErrorLogger.logInfo(TAG, "importAddressBookContacts: canceled")
                return Completable.complete()
            }
        }

        private fun importCallsIfPermitted(watcher: PermissionWatcher): CompletableSource {
            return if (watcher.isCallLogsGranted()) {
                ErrorLogger.logInfo(TAG, "importCalls: import")

                // Requests the last calls with a limit of 50 and with force and local-call sync
                // turned on. Completion is logged, and the run is timed under the importCalls tag.
                watcher.syncLastDeviceCallsUseCase
                    .syncLastCalls(
                        limit = 50,
                        force = true,
                        syncLocalCalls = true
                    )
                    .doOnComplete { onCallsImported() }
                    .timeCompletable(tag = "importCalls")
            } else {
                ErrorLogger.logInfo(TAG, "importCalls: canceled")
                Completable.complete()
            }
        }
    }
}
