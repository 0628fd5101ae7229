/*
 * Declares reactive access to device contacts. Reads and searches return a Single, observeContacts
 * returns a continuing Observable, and imports, saves and deletes return a Completable. Phone
 * lookups wrap each FullDeviceContact in Maybe2 inside the Single.
 */
package unnamed

import ai.sync.calls.phonebook.InsertContactUseCase.ContactWithExtendedData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactRepository2 {
    fun getContacts(): Single<List<DeviceContact>>
    fun searchContacts(query: String): Single<List<DeviceContact>>
    fun importContacts(contacts: List<ContactWithExtendedData>, account: SystemContactsAccount): Completable
    fun observeContacts(): Observable<List<DeviceContact>>
    /**
     * Returns a map from String to a Maybe2 of the matching contact; readAllDeviceContacts is
     * passed through to the implementation.
     */
    fun matchPhoneNumbers(
        phoneNumbers: List<String>,
        readAllDeviceContacts: Boolean,
    ): Single<Map<String, Maybe2<FullDeviceContact>>>

    fun getContactByPhone(phoneNumber: String): Single<Maybe2<FullDeviceContact>>
    fun searchContactsWithLimit(query: String, limit: Int): Single<List<DeviceContact>>
    fun getDeviceContacts(): Single<List<SimpleDeviceContact>>
    fun deleteAllContacts(): Completable
    fun getContactDetails(phoneNumber: String): Single<CardFlags>
    fun getContactsByPhones(vararg phones: String): Single<Map<String, DeviceContact>>
    fun saveContact(contact: Contact, account: SystemContactsAccount): Completable

}
