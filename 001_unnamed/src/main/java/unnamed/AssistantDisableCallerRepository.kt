package unnamed

import ai.sync.calls.assistant.data.disable_caller.AssistantDisableCallerLocalDTO
import io.reactivex.rxjava3.core.Observable

/**
 * The phone numbers to which the assistant sends no message, kept in the database. The settings
 * carry them as a list of numbers.
 */
class AssistantDisableCallerRepository(private val dao: AssistantDisableCallerDao2) {

    /** The stored numbers, emitted again whenever the table changes. */
    fun getDisabledCallers(): Observable<List<String>> =
        dao.observeAll().map { list -> list.map { it.phoneNumber } }

    /** Replaces the stored numbers with [numbers]; blocks the caller. */
    fun setDisabledCallers(numbers: List<String>) {
        dao.deleteAll()
        dao.insertAll(numbers.map { AssistantDisableCallerLocalDTO(it) })
    }
}
