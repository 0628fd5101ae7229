package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import io.reactivex.rxjava3.core.Completable

interface ContactEmailDao : BaseDao<ContactEmailDTO> {
    fun insertAll(objList: List<ContactEmailDTO>) {
        DaoWriter.insert(this, objList)
    }

    /**
     * Async form of insertAll. Both paths write through DaoWriter.insert.
     */
    fun insertAsync(emails: List<ContactEmailDTO>): Completable {
        return Completable.fromAction { insertAll(emails) }
    }
}
