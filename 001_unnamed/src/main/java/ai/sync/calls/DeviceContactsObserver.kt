package ai.sync.calls

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import unnamed.ActivityEvent
import unnamed.ActivityEvents
import unnamed.ActivityStage
import unnamed.CheckPermissionUseCase
import unnamed.ContentObserverProvider
import unnamed.DeviceContactRepository
import unnamed.ThreadUtils
import unnamed.applyCompletableSchedulers
import unnamed.applyObservableSchedulers

/**
 * Observes device contacts and reloads the contacts cache when they change.
 */
class DeviceContactsObserver(
    private val context: Context,
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val deviceContactRepository: DeviceContactRepository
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
    fun getDeviceContactRepository(): DeviceContactRepository {
        return deviceContactRepository
    }

    /**
     * Registers a contact observer to reload contacts cache when there is changes.
     */
    fun refresh() {
        registerContactObserver()
    }

    private fun registerContactObserver() {
        ThreadUtils.checkThread()

        // Without permission nothing is registered, and any existing subscription is left as it
        // is.
        if (hasContactsPermission) {
            HttpTelemetry.ErrorLogger.logDebug("DeviceContacts", "registerContactObserver")

            // Disposable contacts updates
            disposable?.dispose()

            // Register contacts content observer
            val observable: Observable<Unit> = ContentObserverProvider.observe(context)
                    .debounce(1L, TimeUnit.SECONDS)
            // Replaces the subscription disposed just above, so repeated refresh() calls never
            // leave two observers active.
            disposable = observable.applyObservableSchedulers()
                    .flatMapCompletable { _: Unit ->
                        // Reload contacts when permissions is granted
                        if (hasContactsPermission) {
                            // Permission is checked again for each change, because it can be
                            // revoked after registration. Without it the reload is skipped.
                            deviceContactRepository.contactsCache()
                                    .reload()
                                    .applyCompletableSchedulers()
                                    .doOnSubscribe(ContactsChangedConsumer)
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
                .observe(context)
                .filter(ResumeEventPredicate)
                .map(ResumeEventToUnit)

                // Emit once at the start as well
                .startWith(Observable.just(Unit))
                .subscribeOn(AndroidSchedulers.mainThread())
        // Registers only while no subscription exists. Later resumes do nothing, and refresh() is
        // the path that replaces an existing one.
        return observable.applyObservableSchedulers()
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
    private object ResumeEventPredicate : Predicate<ActivityEvent> {
        override fun test(value: ActivityEvent): Boolean {
            return value.stage == ActivityStage.RESUME
        }
    }

    /**
     * Only the arrival of the event matters, so each one maps to Unit.
     */
    private object ResumeEventToUnit : Function<ActivityEvent, Unit> {
        override fun apply(t: ActivityEvent) {
        }
    }

    private object ContactsChangedConsumer : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            HttpTelemetry.ErrorLogger.logInfo("DeviceContacts", "Contacts changed -> reloadCache")
        }
    }

    /**
     * Turns any error into completion, so the chain ends without reaching an error handler.
     */
    private object ContactsErrorIgnorer : Function<Throwable, CompletableSource> {
        override fun apply(t: Throwable): CompletableSource {
            return Completable.complete()
        }
    }
}
