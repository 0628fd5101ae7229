/*
 * Looks up a contact by phone number and emits one Maybe2-wrapped result through a Single.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

interface ContactInfoRepository {
    fun getContactInfo(
        phoneNumber: String,
        saveIfRequestFailed: Boolean = true,
        isSearchOnCall: Boolean = false,
    ): Single<Maybe2<Contact>>
}
