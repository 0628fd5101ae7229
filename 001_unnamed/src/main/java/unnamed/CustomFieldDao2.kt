/*
 * Data access contract for CustomFieldDTO records: one-shot reads return Single, workspace
 * observation returns Observable, and the default insert methods hand saving to DaoHelper.
 */
package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface CustomFieldDao2 : BaseDao<CustomFieldDTO> {

    fun getByWorkspaceId(workspaceId: String): Single<List<CustomFieldDTO>>

    fun getByUuids(uuids: List<String>): Single<List<CustomFieldDTO>>

    fun getAll(): Single<List<CustomFieldDTO>>

    fun deleteByUuids(uuids: List<String>): Completable

    fun deleteAll()

    fun observeByWorkspaceId(workspaceId: String): Observable<List<CustomFieldDTO>>

    fun insertItem(item: CustomFieldDTO) {
        // The DAO passes itself to DaoHelper, which performs the save.
        DaoHelper.save(this, item)
    }

    fun insertItems(items: List<CustomFieldDTO>) {
        DaoHelper.saveAll(this, items)
    }
}
