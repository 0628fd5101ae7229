package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * After a restore, marks the contacts listed in the has-meetings table as having meetings.
 */
class CopyHasMeetingsUseCase(
    private val hasMeetingsDao: HasMeetingsContactUuidDao,
    private val contactDao: ContactDao,
) {
    fun copy(): Completable = Completable.fromAction {
        contactDao.setHasMeetingsBulk(hasMeetingsDao.getAll().map { it.contactUuid }, true)
    }
}
