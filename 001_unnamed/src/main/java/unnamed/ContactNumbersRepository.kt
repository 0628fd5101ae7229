/*
 * Declares one operation: saving a list of contact number records, emitting Long values once.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactNumbersDTO
import io.reactivex.rxjava3.core.Single

interface ContactNumbersRepository {
    fun saveContactNumbers(numbers: List<ContactNumbersDTO>): Single<List<Long>>
}
