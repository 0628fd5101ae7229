package unnamed

import ai.sync.calls.assistant.data.disable_caller.AssistantDisableCallerLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The phone numbers to which the assistant sends no message, kept in the database. The settings
 * carry them as a list of numbers; the assistant's contact picker edits them (ContactSyncable).
 */
class AssistantDisableCallerRepository(
    private val dao: AssistantDisableCallerDao2,
    private val contacts: ContactsRepository,
) : ContactSyncable {

    /** The stored numbers, emitted again whenever the table changes. */
    fun getDisabledCallers(): Observable<List<String>> =
        dao.observeAll().map { list -> list.map { it.phoneNumber } }

    /** Replaces the stored numbers with [numbers]; blocks the caller. */
    fun setDisabledCallers(numbers: List<String>) {
        dao.deleteAll()
        dao.insertAll(numbers.map { AssistantDisableCallerLocalDTO(it) })
    }

    /** The app's contacts holding a stored number. */
    override fun observeContacts(): Observable<List<Contact>> =
        getDisabledCallers().switchMap { contacts.observeContactsByPhones(it) }

    override fun observePhones(): Observable<List<String>> = getDisabledCallers()

    override fun checkPhoneExists(phoneNumber: String): Single<Boolean> =
        dao.findByNumber(phoneNumber).map { true }.onErrorReturnItem(false)

    /** The picker hands back the whole list (the stored numbers it was seeded with, as edited): it replaces them. */
    override fun addPhones(phones: List<String>): Completable = Completable.fromAction { setDisabledCallers(phones) }

    override fun addPhone(phoneNumber: String): Completable = dao.insert(AssistantDisableCallerLocalDTO(phoneNumber))
}
