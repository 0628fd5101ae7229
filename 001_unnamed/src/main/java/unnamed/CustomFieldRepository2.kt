/*
 * Stores and reads CustomField3 items through the DAO, mapping them to and from CustomFieldDTO. A
 * save first loads the stored rows for the incoming uuids so mergeItems can combine them with the
 * new DTOs, then writes the merged list in one transaction. Reads are limited to the active
 * workspace id and sorted by updatedAt. Lookups and deletes split the uuids into batches of at
 * most 989 and run the batches one after another.
 */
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

    override fun saveItems(items: List<CustomField3>): Completable = items
        .map { it.uuid }
        .let { uuids ->
            fetchCustomFieldsByUuids(uuids)
                .flatMapCompletable { currentItems ->
                    Completable.fromAction {
                        try {
                            db.runInTransaction {
                                // New items are mapped to DTOs and merged with the stored rows
                                // before insert; mergeItems decides which values win.
                                dao.insertItems(items.map { mapper.toDto(it) }.mergeItems(currentItems))
                            }
                        } catch (e: Exception) {
                            // If the transaction throws, the error is logged and the same merged
                            // list is written row by row without a transaction; an exception at
                            // this stage fails the Completable.
                            logError(e)

                            // fall back to saving the merged items one by one
                            items
                                .map { mapper.toDto(it) }
                                .mergeItems(currentItems)
                                .forEach { item -> dao.insertItem(item) }
                        }
                    }
                }
        }

    private fun fetchCustomFieldsByUuids(uuids: List<String>): Single<List<CustomFieldDTO>> =
        Observable.fromIterable(uuids.chunked(989))
            .concatMapSingle { dao.getByUuids(it) }
            .reduce { outerList, innerList -> outerList + innerList }
            .defaultIfEmpty(emptyList())

    private fun deleteCustomFieldsByUuids(uuids: List<String>): Completable = dao.deleteByUuids(uuids)

    override fun deleteItems(uuids: List<String>): Completable = Observable.fromIterable(uuids.chunked(989))
        .concatMapSingle { deleteCustomFieldsByUuids(it).toSingle { Unit } }
        .toList()
        .ignoreElement()

    override fun observeItems(): Observable<List<CustomField3>> =
        WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .flatMapObservable { dao.observeByWorkspaceId(it).distinctUntilChanged() }
            .mapObservableList(mapper::toModel)
            .map(SortByDateMapper)
            .distinctUntilChanged()

    override fun getItems(): Single<List<CustomField3>> =
        WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .flatMap(dao::getByWorkspaceId)
            .mapSingleList(mapper::toModel)
            .map(SortedItemsMapper)

}
