/*
 * Saves a list of caller records to local storage. The records are turned into a sync batch only
 * when the result is subscribed, and then the contacts, numbers, emails, addresses and URLs are
 * written one after another.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CallerContactsSaver(
    private val contactDAO: ContactDao,
    private val contactNumbersDAO: ContactNumberDao,
    private val contactEmailDAO: ContactEmailRepository,
    private val contactAddressDAO: ContactAddressDao2,
    private val contactUrlDAO: ContactUrlDao,
    private val syncCallsRepoMapper: ContactSyncMapper
) {

    /**
     * Steps are chained with andThen, so an error in any write ends the chain and the later tables
     * are not written.
     */
    fun saveCallerContacts(callersInfo: List<CallersInfo>): Completable {
        return Single.fromCallable { syncCallsRepoMapper.convertToSyncBatch(callersInfo) }.flatMapCompletable { batch ->
            contactDAO.saveAllRx(batch.contactDTOs)
                .andThen(contactNumbersDAO.insertAll(batch.contactNumberDTOS).ignoreElement())
                .andThen(contactEmailDAO.replaceAllAsync(batch.contactEmailDTOs))
                .andThen(contactAddressDAO.insertAllAsync(batch.contactAddressDTOS))
                .andThen(contactUrlDAO.insertAllAsync(batch.contactUrlDTOS))
        }
    }
}
