package ai.sync.calls.common.data.contacts.local

import ai.sync.calls.HttpTelemetry
import unnamed.Contact
import unnamed.ElapsedTimer
import unnamed.Maybe2
import ai.sync.calls.common.utils.currentTime
import ai.sync.calls.common.utils.mapList
import ai.sync.calls.common.utils.wrap
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.lang.System.currentTimeMillis

class LocalContactRepository(
    private val contactDAO: ContactDAO,
    private val contactConverter: ContactConverter,
) {

    class NotTheSameWorkspaceException(
        val original: String?,
        val workspaceId: String?
    ) : Exception()

    fun getAllContacts(): Single<List<Contact>> {
        /**
         * startTime is captured when this method is called, not on subscribe, so the logged time
         * includes any delay before subscription.
         */
        val startTime = currentTimeMillis()
        return contactDAO
            .getAll()
            .doOnSuccess { HttpTelemetry.ErrorLogger.instance.logError("CONTACTS", "LocalContactRepository getAllContacts REQUEST LOCAL :: " + it.size + " :: time : " + (currentTimeMillis() - startTime)) }
            .mapList(contactConverter::convert)
            .doOnSuccess { HttpTelemetry.ErrorLogger.instance.logError("CONTACTS", "LocalContactRepository getAllContacts TOTAL LOCAL :: " + it.size + " :: time : " + (currentTimeMillis() - startTime)) }
    }

    fun observeAllContacts(): Observable<List<Contact>> {
        // Every later emission is timed from the method call, so the logged time keeps growing.
        val startTime = currentTimeMillis()
        return contactDAO
            .getAllObservable()
            .doOnNext { HttpTelemetry.ErrorLogger.instance.logError("CONTACTS", "LocalContactRepository observeAllContacts REQUEST LOCAL :: " + it.size + " :: time : " + (currentTimeMillis() - startTime)) }
            .mapList(contactConverter::convert)
            .doOnNext { HttpTelemetry.ErrorLogger.instance.logError("CONTACTS", "LocalContactRepository observeAllContacts TOTAL LOCAL :: " + it.size + " :: time : " + (currentTimeMillis() - startTime)) }
    }

    fun observeAllAssignedContacts(): Observable<List<ContactWithCollabTags>> {
        return contactDAO
            .getAllContactsWithCollabTags()
            .map { contacts -> contacts.filter { it.tags.isNotEmpty() } }
    }

    fun observeAllContactAssignedWithCollabTags(): Observable<List<ExtContactWithCollabColumnsDTO>> {
        val timer = ElapsedTimer()
        return contactDAO.getAllContactsTaggedWithCollabTagsObservable()
            .doOnNext { HttpTelemetry.ErrorLogger.instance.logError("Tags", "observeAllContactAssignedWithCollabTags: NEXT: " + timer.elapsed()) }
            .doOnSubscribe { timer.start() }
    }

    fun getContactsByIds(allUuids: List<String>): Single<List<Contact>> {
        return contactDAO.getContactsByIds(allUuids)
            .mapList { contactConverter.convert(it) }
    }

    fun observeContactById(id: String): Observable<Maybe2<Contact>> {
        return contactDAO
            .getByIdAsObservable(id)
            .map { contactConverter.convert(it) }
            .map { it.wrap() }
    }

    /** Removes the local row when asked to, or when the pending action was a creation; otherwise resets its update time. */
    internal fun saveContact(uuid: String, remove: Boolean, toCompletable: (Boolean) -> Completable): Function<ContactDTO, CompletableSource> {
        return Function { contactDTO ->
            Single.fromCallable {
                if (remove) {
                    contactDAO.remove(uuid)
                    return@fromCallable true
                }

                // A row whose pending action is "create" is deleted rather than timestamped.
                // toCompletable receives true whenever the row was deleted and false when only its
                // update time changed.
                if (contactDTO.pendingAction != "create") {
                    contactDAO.setUpdatedAt(uuid)
                    return@fromCallable false
                } else {
                    contactDAO.remove(uuid)
                    return@fromCallable true
                }
            }.flatMapCompletable {
                toCompletable(it)
            }
        }
    }

    /** Marks the contact as updated for the given owner; contacts from another workspace are rejected. */
    fun updateContactWorkspaceAction(workspaceId: String, ownerId: String): Function<ContactDTO, CompletableSource> {
        return Function { contactDTO ->
            if (workspaceId != contactDTO.workspaceId) {
                Completable.error(NotTheSameWorkspaceException(contactDTO.workspaceId, workspaceId))
            } else if (contactDTO.ownerId == ownerId) {
                Completable.complete()
            } else {
                Completable.fromAction {
                    // The timestamp is taken when the action runs, not when the function is built.
                    val updatedAt = currentTime()
                    contactDAO.update(contactDTO.copy(pendingAction = "update", ownerId = ownerId, updatedAt = updatedAt))
                }
            }
        }
    }

    fun observeContactPhoneNumbers(): Observable<List<String>> {
        return contactDAO.getAllPhones()
            .map { phones -> phones.map { it.phone.number }.distinct() }
    }

    internal fun deleteContactsAction(): Function<List<String>, Completable> {
        return Function<List<String>, Completable> { ContentProviderSyncData ->
            contactDAO.deleteContacts(ContentProviderSyncData)
        }
    }

    /** Phones without a matching row are reported as not existing. */
    fun checkContactsExistence(phones: List<String>): Single<Map<String, Boolean>> {
        // Existing rows come first, then unmatched phones as false, so the map covers every input
        // phone. A duplicated input phone yields one key. For example, input [a, b] with a row for
        // a gives {a=true, b=false}.
        return contactDAO.exitsContactsWithPhones(phones)
            .map { existentPhones ->
                val existentPhonesList = existentPhones.map { it.phoneNumber }
                val nonExistentPhones = phones.filter { !existentPhonesList.contains(it) }
                (existentPhones.asSequence().map { it.phoneNumber to it.exists }
                        + nonExistentPhones.map { it to false }).toMap()
            }
    }

}
