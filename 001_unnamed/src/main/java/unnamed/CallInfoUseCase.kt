package unnamed

import io.reactivex.rxjava3.core.Single

/** What the incoming-call overlay (ContactCallViewModel) shows besides the contact: the caller's previous call and note. */
class CallInfoUseCase(
    private val callRepository: CallRepository2,
    private val contactNoteRepository: ContactNoteRepository,
) {
    /** The number's call before the current one; an error when there is none. */
    fun getLastCall(phone: String): Single<LocalCall> = callRepository.getCallByPhoneNumber(phone)

    /** The note stored for the number, or none. */
    fun getContactNote(phone: String): Single<Maybe2<ContactNote>> =
        contactNoteRepository.getNoteByPhone(phone).map { Maybe2.of(it) }.onErrorReturnItem(NoneValue)
}
