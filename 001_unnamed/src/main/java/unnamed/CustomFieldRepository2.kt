package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.customfields.data.local.CustomFieldDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CustomFieldRepository2(
    private val db: AppDatabase,
    private val dao: CustomFieldDao2,
    private val mapper: CustomFieldMapper2,
    private val workspaceManager: WorkspacePrefs
) : ContactItemStore {

    /**
     * The stored rows for these uuids are loaded first so the new DTOs can be merged with them
     * before they are written.
     */
    override fun saveItems(items: List<CustomField3>): Completable = items
        .map { it.uuid }
        .let { uuids ->
            fetchCustomFieldsByUuids(uuids)
                .t { currentItems ->
                    Completable.x {
                        try {
                            // The whole batch is written in one transaction, so a failure leaves
                            // no partial batch.
                            db.runInTransaction {
                                dao.insertItems(items.map { mapper.toDto(it) }.merge(currentItems))
                            }
                        } catch (e: Exception) {
                            // The fallback writes rows one by one outside a transaction. A failure
                            // partway through keeps the earlier rows, and that error is not
                            // caught.
                            logError(e)

                            // fall back to saving the merged items one by one
                            items
                                .map { mapper.toDto(it) }
                                .merge(currentItems)
                                .forEach { item -> dao.insertItem(item) }
                        }
                    }
                }
        }

    private fun fetchCustomFieldsByUuids(uuids: List<String>): Single<List<CustomFieldDTO>> =
        Observable.o0(uuids.chunked(989))
            .k0 { dao.getByUuids(it) }
            .M0 { outerList, innerList -> outerList + innerList }
            .toSingleOrDefault(emptyList())

    private fun deleteCustomFieldsByUuids(uuids: List<String>): Completable = dao.deleteByUuids(uuids)

    /**
     * Deletes in chunks of the same size; an empty list issues no delete.
     */
    override fun deleteItems(uuids: List<String>): Completable = Observable.o0(uuids.chunked(989))
        .k0 { deleteCustomFieldsByUuids(it).S { Unit } }
        .t1()
        .x()

    /**
     * Every emission for the active workspace is mapped and then sorted by updatedAt.
     */
    override fun observeItems(): Observable<List<CustomField3>> =
        WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .v { dao.observeByWorkspaceId(it).K() }
            .mapObservableList(mapper::fromDTO)
            .y0(SortByDateMapper)
            .K()

    /**
     * Reads once, then sorts the same way as observeItems.
     */
    override fun getItems(): Single<List<CustomField3>> =
        WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .s(dao::getByWorkspaceId)
            .mapSingleList(mapper::fromDTO)
            .z(SortedItemsMapper)

}
