/*
 * Saves, reads and removes a contact's phone number by UUID as Rx Completable and Maybe results.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface ContactPhoneStore {

    fun savePhoneNumber(contactUuid: String, phoneNumber: String) : Completable

    fun get(contactUuid: String): Maybe<String>

    fun remove(contactUuid: String): Completable

}
