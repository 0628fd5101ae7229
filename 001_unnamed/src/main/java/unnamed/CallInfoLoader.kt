/*
 * Loads the full info for one call, identified by the call UUID in the arguments, and republishes
 * it through a BehaviorSubject that is exposed read-only as stateStream. The returned Disposable
 * must be kept and disposed by the caller. Each value is debug-logged, then pushed to the subject,
 * which hands late subscribers the latest value. An error terminates the subject for every
 * observer.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

class CallInfoLoader(
    private val args: AfterCallPresenter.CallArguments,
    private val contactLinkChanges: ContactLinkChanges,
    private val callInfoUseCase: CallInfoUseCase,
) : CallInfoSource {

    companion object

    private val stateSubject: BehaviorSubject<CallFullInfo> = BehaviorSubject.create()
    override val stateStream: Observable<CallFullInfo> = stateSubject.hide()

    override fun subscribe(): Disposable {
        return callInfoUseCase
            .loadCallInfo(
                args.callUuid,
                linkChanges = contactLinkChanges.changes,
                firstMessageAction = { loadedInfo ->
                    ErrorLogger.instance.log("LoadCallInfoUseCase", "First emmit")
                    if (contactLinkChanges.currentLink == null) {
                        contactLinkChanges.setLink(loadedInfo.contact.toLink())
                    }
                }
            )
            .doOnNext(CallInfoLogger())
            .subscribeOnDefaultObservable()
            .subscribeBy(
                onNext = StateSubjectNext(stateSubject),
                onError = StateSubjectError(stateSubject)
            )
    }

}
