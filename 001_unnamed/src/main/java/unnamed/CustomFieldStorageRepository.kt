package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** Local storage of the workspace custom fields for the sync, as CustomFieldValueRepositoryImpl is for their values. */
class CustomFieldStorageRepository(
    private val store: ContactItemStore,
    private val dao: CustomFieldDao2,
    private val mapper: CustomFieldMapper2,
) : BoardItemStorage {

    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        entities.deferCompletableForList(store::deleteItems)
            .logCompletableWithItems(TAG, entities, "delete")

    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        Completable.defer {
            // The stream's fields come wrapped in StreamItemDC, in their wire form (CustomFieldDC), and are the workspace's.
            val fields = entities.filterIsInstance<CustomField3>() + entities.mapNotNull { (it as? StreamItemDC)?.getItem() as? CustomFieldDC }
                .map { CustomField3(it.uuid, it.name, it.fieldType, workspaceId, it.createdAt, it.updatedAt, SyncStatus.create(it.createdAt, it.updatedAt, SyncAction.UPDATE.code)) }
            if (fields.isEmpty()) Completable.complete() else store.saveItems(fields)
        }.logCompletableWithItems(TAG, entities, "update")

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> =
        dao.getByWorkspaceId(workspaceId).map { dtos -> dtos.map(mapper::toModel) }

    override fun removeEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        store.deleteItems(entities.map { it.uuid }.distinct())
            .logCompletableWithItems(TAG, entities, "changesSent")

    companion object {
        private const val TAG = "CustomFieldStorageRepository"
    }
}
