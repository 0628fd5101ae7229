/*
 * Business-card storage keyed by workspace ID on top of BaseDao, with RxJava Maybe and Completable
 * results for lookups, token, mode and URL updates, and deletes.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface BusinessCardRepository2 : BaseDao<BusinessCardDTO> {

    fun getByWorkspaceId(workspaceId: String): Maybe<BusinessCardDTO>

    fun saveToken(workspaceId: String, token: String): Completable

    fun saveTokenWithMode(workspaceId: String, token: String, mode: Mode): Completable

    fun updateUrl(workspaceId: String, url: String): Completable

    fun insertUrl(workspaceId: String, url: String): Completable

    fun delete(workspaceId: String): Completable

    /**
     * Unlike delete, deleteAll returns nothing.
     */
    fun deleteAll()

    /**
     * save is insert under another name and returns the Long that insert gives.
     */
    fun save(card: BusinessCardDTO): Long = insert(card)
}
