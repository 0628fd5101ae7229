/*
 * A reactive source of contacts and phone numbers, with checks for existing numbers and methods to
 * add one or several.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactPhoneRepository {

    fun observeContacts(): Observable<List<Contact>>

    fun observePhones(): Observable<List<String>>

    fun checkPhoneExists(phoneNumber: String): Single<Boolean>

    fun addPhones(phones: List<String>): Completable

    fun addPhone(phoneNumber: String): Completable
}
