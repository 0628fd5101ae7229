package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The after-call screen's call: the last call of its number, with the caller the active workspace holds for it. */
class ActiveCallUseCase(
    private val args: AfterCallPresenter.CallArguments,
    private val callRepository: CallRepository2,
    private val contacts: ContactsRepository,
    private val deviceContacts: ContactRepository2,
    private val workspacePrefs: WorkspacePrefs,
    private val phoneNumberHelper: PhoneNumberHelper,
) : EventStreamHolder {

    private val callSubject = BehaviorSubject.create<CallFullInfo>()

    override fun observe(): Observable<CallFullInfo> = callSubject.hide()

    override fun subscribe(): Disposable {
        val digits = phoneNumberHelper.toDigits(args.phoneNumber.orEmpty())
        return callRepository.getLastCallByPhone(digits).flatMap { call ->
            Single.zip(
                deviceContacts.getContactDetails(call.phoneNumber),
                ContactLookup.lookup(contacts, workspacePrefs, digits),
                callRepository.getCallCountByPhone(digits),
            ) { device, contact, count ->
                CallFullInfo(call, contact.get() ?: Contact.create(), device, contact.get()?.notes ?: emptyList(), count)
            }
        }.subscribeSingleLogged { callSubject.onNext(it) }
    }
}
