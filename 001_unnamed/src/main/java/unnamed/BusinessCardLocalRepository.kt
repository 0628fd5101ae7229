package unnamed

import ai.sync.calls.businesscard.data.Mode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The business cards kept on the device, one per workspace, in the calls database's business_card
 * table. saveUrl and deleteUrl store an uploaded image's URL through the table's two URL writes.
 */
class BusinessCardLocalRepository(private val dao: BusinessCardRepository2) : BusinessCardApi2 {
    override fun getCard(workspaceId: String): Single<Maybe2<BusinessCard>> =
        dao.getByWorkspaceId(workspaceId).map<Maybe2<BusinessCard>> { Maybe2.of(BusinessCardMapper.toModel(it)) }.defaultIfEmpty(Maybe2.of(null))

    override fun saveCard(card: BusinessCard): Completable = Completable.fromAction { dao.save(BusinessCardMapper.toDto(card)) }

    override fun clearCards(workspaceId: String): Completable = dao.delete(workspaceId)

    override fun saveUrl(workspaceId: String, url: String): Completable = dao.updateUrl(workspaceId, url)

    override fun deleteUrl(workspaceId: String, url: String): Completable = dao.insertUrl(workspaceId, url)

    override fun shareCard(workspaceId: String, token: String): Completable = dao.saveToken(workspaceId, token)

    override fun shareCardWithMode(workspaceId: String, token: String, mode: Mode): Completable =
        dao.saveTokenWithMode(workspaceId, token, mode)
}
