/*
 * Loads one message for the card message screen, marks it read, and deletes it once the user
 * confirms. Three subscriptions start in init and are held in the composite disposable: marking
 * read, fetching, and a one-shot delete stream fed by dismiss. The request signal is the single
 * close path, fired when the message is missing, after deletion, or from clearMessage. The events
 * signal asks the view to confirm deletion.
 */
package ai.sync.calls.businesscard.feature.cardmessage

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import unnamed.BaseViewModel
import unnamed.BusinessCardMessage
import unnamed.CallMessageRepository
import unnamed.CollabMessageController
import unnamed.ContactSyncService
import unnamed.MessageFetcher
import unnamed.NoneValue
import unnamed.Some
import unnamed.UnitSignal
import unnamed.observeOnMainCompletable
import unnamed.observeOnMainSingle
import unnamed.subscribeIoAndObserveMain
import unnamed.subscribeOnDefaultSingle

class CardMessageViewModel(
        private val args: CardMessageFragment.Args,
        getBusinessCardUseCase: MessageFetcher,
        removeMessageUseCase: ContactSyncService,
        businessCardMessagesRepository: CallMessageRepository
) : BaseViewModel(), CollabMessageController {

    override val message: MutableLiveData<BusinessCardMessage> = MutableLiveData()
    private val closeEvent = UnitSignal()
    private val deleteEvent: UnitSignal = UnitSignal()

    private val deleteConfirmed: PublishSubject<Unit> = PublishSubject.create()

    /**
     * closeEvent is initialized above this block, so the request getter used below already returns
     * a live signal.
     */
    init {
        addToCompositeDisposable(
                businessCardMessagesRepository.markMessageRead(args.messageId)
                        .subscribeIoAndObserveMain()
        )
        addToCompositeDisposable(
                getBusinessCardUseCase.fetchMessage(args.messageId)
                        .onErrorReturn { NoneValue }
                        .subscribeOnDefaultSingle()
                        .observeOnMainSingle()
                        .subscribeBy { result ->
                            when (result) {
                                is Some -> message.value = result.value
                                NoneValue -> request.emit()
                            }
                        }
        )

        addToCompositeDisposable(
                deleteConfirmed
                        .take(1)
                        .map { args.messageId }
                        .subscribeOn(Schedulers.io())
                        .flatMapCompletable { removeMessageUseCase.deleteMessage(it) }
                        .observeOnMainCompletable()
                        .subscribeBy(
                                onError = { request.emit() },
                                onComplete = { request.emit() }
                        )
        )
    }

    override val request: UnitSignal
        get() = closeEvent

    override val events: UnitSignal
        get() = deleteEvent

    override fun clearMessage() {
        closeEvent.emit()
    }

    override fun dismiss() {
        deleteConfirmed.onNext(Unit)
    }

    override fun onResume() {
        deleteEvent.emit()
    }
}
