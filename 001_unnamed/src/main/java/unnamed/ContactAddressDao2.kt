/*
 * Room-style access to contact address rows, adding a deferred replace-all over the base insert
 * and update operations.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO

import io.reactivex.rxjava3.core.Completable

interface ContactAddressDao2 : BaseDao<ContactAddressDTO> {
	/**
	 * The replacement runs only when the Completable is subscribed, on the subscriber's thread.
	 */
	fun insertAllAsync(addresses: List<ContactAddressDTO>): Completable = Completable.fromAction { replaceAll(addresses) }

	fun replaceAll(objList: List<ContactAddressDTO>) = DaoHelper.replaceAll(this, objList)

	override fun insertAll(addresses: List<ContactAddressDTO>): List<Long>

	override fun updateAll(addresses: List<ContactAddressDTO>)

	fun deleteAll()
}
