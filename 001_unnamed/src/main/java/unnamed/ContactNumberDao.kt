/*
 * Declares storage operations for contact phone-number records: bulk insert, save, update and
 * delete, lookups by phone, and removal per contact. Several come in two forms, a blocking call
 * and one returning an RxJava Single or Completable.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContactNumberDao {

    fun insertAll(contactNumbers: List<ContactNumberDTO>): Single<List<Long>>

    fun saveAll(contactNumbers: List<ContactNumberDTO>)

    fun getAllNumbers(): List<ContactNumberDTO>

    fun loadAllNumbers(): Single<List<ContactNumberDTO>>

    fun updateAll(contactNumbers: List<ContactNumberDTO>)

    fun deleteAll()

    fun deleteByContact(contactUuid: String)

    fun insertNumber(numbers: ContactNumberDTO): Completable

    fun deleteForContact(contactUuid: String): Completable

    fun findByPhonesList(phones: List<String>): Single<List<ContactNumberDTO>>

    fun countByPhone(phone: String): Single<Int>
}
