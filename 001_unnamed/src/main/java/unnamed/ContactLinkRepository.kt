/*
 * Reactive data-access contract for contact link info and custom field values. One-shot reads
 * return Single, and ongoing updates for a single contact come through Observable. Writes such as
 * save, delete and hide finish as Completable. getLinksByContacts is the batch form of getLinks
 * and returns a map.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactLinkRepository {
    fun getLinks(contactUuid: String): Single<List<ContactInfo>>
    fun getLinksByContacts(contactUuids: List<String>): Single<Map<String, List<ContactInfo>>>
    fun observeLinks(contactUuid: String): Observable<List<ContactInfo>>
    fun getItemsByWorkspace(workspaceId: String): Single<List<CustomFieldValue>>
    fun saveItems(items: List<CustomFieldValue>): Completable
    fun deleteContacts(uuids: List<String>): Completable
    fun hideContacts(uuids: List<String>): Completable
}
