package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** A call's info for the incoming-call overlay (last call, note) and the during-call / after-call screens (full info). */
interface CallInfoUseCase {
    fun getContactNote(phone: String): Single<Maybe2<ContactNote>>

    fun loadCallInfo(uuid: String, linkChanges: Observable<ContactLink>, firstMessageAction: (CallFullInfo) -> Unit): Observable<CallFullInfo>

    fun getLastCall(phone: String): Single<LocalCall>

    fun getCallContact(phone: String): Single<CallInfo>
}
