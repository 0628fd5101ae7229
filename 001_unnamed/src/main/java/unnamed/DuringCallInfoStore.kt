/*
 * Loads full call info for one call and republishes it through a BehaviorSubject, so every
 * observer of observeCalls gets the latest value when it subscribes. subscribeCall starts the
 * load, passing the contact link changes. On each callback it sets the contact link if none is
 * set. Each emission is logged and pushed to the subject, while an error terminates the subject
 * for all observers.
 */
package unnamed

import ai.sync.calls.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DuringCallInfoStore(
    private val callInfoUseCase: CallInfoUseCase,
    private val contactLinkChanges: ContactLinkChanges
) : CallRepository {

    private val callInfoSubject: BehaviorSubject<CallFullInfo> = BehaviorSubject.create()
    private val callInfoChanges: Observable<CallFullInfo> = callInfoSubject.hide()

    override fun observeCalls(): Observable<CallFullInfo> = callInfoChanges

    /**
     * observeCalls emits nothing until this has run. The caller owns the returned Disposable.
     * Completion of the load is not forwarded, so the subject stays open after the source finishes
     * or is disposed.
     */
    override fun subscribeCall(uuid: String): Disposable = callInfoUseCase
        .loadCallInfo(uuid, contactLinkChanges.changes) {
            onCallInfoReceived(it)
        }
        .doOnNext(LinkLogConsumer)
        .subscribeOnDefaultObservable()
        .subscribeBy(
            onError = { error: Throwable ->
                callInfoSubject.onError(error)
            },
            onNext = { callInfo: CallFullInfo ->
                callInfoSubject.onNext(callInfo)
            }
        )

    // Sets the contact link from the first loaded call info when none is set yet
    private fun onCallInfoReceived(callInfo: CallFullInfo) {
        Logger.info(TAG, "First emmit")
        // A link that is already set is left unchanged, so only a missing link is filled from the
        // call's contact.
        if (contactLinkChanges.currentLink == null) {
            contactLinkChanges.setLink(callInfo.contact.toLink())
        }
    }

    private object LinkLogConsumer : Consumer<CallFullInfo> {
        override fun accept(callInfo: CallFullInfo) {
            Logger.debug(TAG, "loadCallInfo: LINK ${callInfo.contact.toLink()} ")
        }
    }

    companion object {
        private const val TAG = "DuringCallLoadCallInfoUseCase"
    }
}
