package ai.sync.calls

import android.content.Context
import android.provider.ContactsContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import unnamed.ActivityLifecycleEvent
import unnamed.ActivityEvents
import unnamed.ActivityLifecycleType
import unnamed.CheckPermissionUseCase
import unnamed.ContentChangeObservers
import unnamed.DeviceContactsRepository
import unnamed.checkMainThread
import unnamed.observeOnMain
import unnamed.subscribeOnIo

/**
 * Observes device contacts and reloads the contacts cache when they change.
 */
class DeviceContactsObserver(
    private val context: Context,
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val deviceContactRepository: DeviceContactsRepository
) {

    /**
     * Disposable of the contacts content observer
     */
    private var disposable: Disposable? = null

    /**
     * Returns if contacts permission is granted
     */
    private val hasContactsPermission: Boolean get() = checkPermissionUseCase.hasContactsPermission()

    /**
     * Returns deviceContactRepository
     */
    fun getDeviceContactRepository(): DeviceContactsRepository {
        return deviceContactRepository
    }

    /**
     * Registers a contact observer to reload contacts cache when there is changes.
     */
    fun refresh() {
        registerContactObserver()
    }

    private fun registerContactObserver() {
        checkMainThread()

        // Without permission nothing is registered, and any existing subscription is left as it
        // is.
        if (hasContactsPermission) {
            HttpTelemetry.ErrorLogger.logDebug("DeviceContacts", "registerContactObserver")

            // Disposable contacts updates
            disposable?.dispose()

            // Register contacts content observer
            val observable: Observable<Unit> = ContentChangeObservers.observeUri(context, ContactsContract.Contacts.CONTENT_URI)
                    .debounce(1L, TimeUnit.SECONDS)
            // Replaces the subscription disposed just above, so repeated refresh() calls never
            // leave two observers active.
            disposable = observable.subscribeOnIo().observeOnMain()
                    .flatMapCompletable { _: Unit ->
                        // Reload contacts when permissions is granted
                        if (hasContactsPermission) {
                            // Permission is checked again for each change, because it can be
                            // revoked after registration. Without it the reload is skipped.
                            deviceContactRepository.reloadContacts()
                                    .subscribeOnIo().observeOnMain()
                                    .doOnSubscribe(ContactsChangedConsumer)
                                    .onErrorResumeNext(ContactsErrorIgnorer)
                        } else {
                            Completable.complete()
                        }
                    }
                    .onErrorResumeNext(ContactsErrorIgnorer)
                    .subscribe()
        }
    }

    /**
     * The caller owns the returned Disposable. Disposing it stops resume tracking but not the
     * content observer held in disposable.
     */
    fun observeContactChanges(): Disposable {
        // Track when the app is resumed and register the contacts observer accordingly
        val observable = ActivityEvents
                .observeActivities(context)
                .filter(ResumeEventPredicate)
                .map(ResumeEventToUnit)

                // Emit once at the start as well
                .startWith(Observable.just(Unit))
                .subscribeOn(AndroidSchedulers.mainThread())
        // Registers only while no subscription exists. Later resumes do nothing, and refresh() is
        // the path that replaces an existing one.
        return observable.subscribeOnIo().observeOnMain()
                .subscribe {
                    // Do not subscribe again, if there is already an active subscription
                    if (disposable == null) {
                        // Register changes only when there is a permission granted
                        if (hasContactsPermission) {
                            registerContactObserver()
                        }
                    }
                }
    }

    /**
     * Lets only RESUME events through.
     */
    private object ResumeEventPredicate : Predicate<ActivityLifecycleEvent> {
        override fun test(value: ActivityLifecycleEvent): Boolean {
            return value.type == ActivityLifecycleType.RESUME
        }
    }

    /**
     * Only the arrival of the event matters, so each one maps to Unit.
     */
    private object ResumeEventToUnit : Function<ActivityLifecycleEvent, Unit> {
        override fun apply(t: ActivityLifecycleEvent) {
        }
    }

    private object ContactsChangedConsumer : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            HttpTelemetry.ErrorLogger.logInfo("DeviceContacts", "Contacts changed -> reloadCache")
        }
    }

    /**
     * Logs any error and turns it into completion, so it never reaches an error handler.
     */
    private object ContactsErrorIgnorer : Function<Throwable, CompletableSource> {
        override fun apply(t: Throwable): CompletableSource {
            HttpTelemetry.ErrorLogger.logDebug("DeviceContacts", "reloadContacts failed: $t")
            return Completable.complete()
        }
    }
}
