/*
 * Stores, reads and removes custom field values for contacts through a DAO, mapping between DTOs
 * and models. Saving first loads the stored rows with the same uuids, merges the incoming values
 * with them, and writes the result in one database transaction. If that throws, the error is
 * logged and the merged rows are inserted one at a time instead. Bulk reads and deletes split uuid
 * lists into chunks of at most 989, and reads concatenate the per-chunk results.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.customfields.data.local.CustomFieldValueDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CustomFieldRepository(
    private val database: AppDatabase,
    private val dao: CustomFieldValueDao,
    private val mapper: CustomFieldValueMapper2
) : ContactLinkRepository {

    /**
     * The stored DTOs are loaded first; the write runs in a callable, so it executes only when the
     * Completable is subscribed.
     */
    override fun saveItems(items: List<CustomFieldValue>): Completable {
        return loadValueDtos(items.map { it.uuid })
            .flatMapCompletable { currentValues ->
                Completable
                    .fromCallable {
                        try {
                            applyChanges(items, currentValues)
                        } catch (e: Exception) {
                            e.logError()
                            saveItemsOneByOne(items, currentValues)
                        }
                    }
            }
    }

    fun applyChanges(
        items: List<CustomFieldValue>,
        currentValues: List<CustomFieldValueDTO>
    ) {
        // The merged rows are written inside a single transaction: new ones inserted, stored ones updated.
        database.runInTransaction {
            saveMergedItems(items, this, currentValues)
        }
    }

    /**
     * Both DAO calls receive the whole merged list; how each treats rows that already exist or are
     * missing is up to the DAO.
     */
    private fun saveMergedItems(
        items: List<CustomFieldValue>,
        customFieldRepository: CustomFieldRepository,
        currentValues: List<CustomFieldValueDTO>
    ) {
        CustomFieldValueMerger
            .merge(items.map(customFieldRepository.mapper::mapModelToDto), currentValues)
            .let {
                customFieldRepository.dao.insertAll(it)
                customFieldRepository.dao.updateAll(it)
            }
    }

    override fun hideContacts(uuids: List<String>): Completable {
        return Observable
            .fromIterable(uuids.chunked(989))
            .flatMapSingle { removeByUuids(it).toSingle { Unit } }
            .toList()
            .ignoreElement()
    }

    override fun deleteContacts(uuids: List<String>): Completable {
        val source = Observable.fromIterable(uuids.chunked(989))
        // Unlike hideContacts, this uses the DAO's soft delete rather than removing rows.
        return source.flatMapCompletable(dao::softDeleteByUuids)
    }

    fun loadInfoDtos(
        contactUuids: List<String>
    ): Single<List<CustomFieldInfoDTO>> =
        Observable
            .fromIterable(contactUuids.chunked(989))
            .flatMapSingle(dao::getByContacts)
            .reduce(::unionLists)
            .defaultIfEmpty(emptyList())

    override fun getLinks(contactUuid: String): Single<List<ContactInfo>> = dao
        .getByContact(contactUuid)
        .mapSingleList(mapper::mapValue)

    fun loadValueDtos(uuids: List<String>): Single<List<CustomFieldValueDTO>> {
        return Observable
            .fromIterable(uuids.chunked(989))
            .flatMapSingle(dao::getByUuids)
            .reduce(::mergeLists)
            .defaultIfEmpty(kotlin.collections.emptyList())
    }

    override fun observeLinks(contactUuid: String): Observable<List<ContactInfo>> = dao
        .observeByContact(contactUuid)
        .distinctUntilChanged()
        .mapObservableList(mapper::mapValue)

    override fun getItemsByWorkspace(workspaceId: String): Single<List<CustomFieldValue>> =
        dao
            .getByWorkspace(workspaceId)
            .map { valueDTOS -> valueDTOS.distinct().map(mapper::mapDtoToModel) }

    override fun getLinksByContacts(contactUuids: List<String>): Single<Map<String, List<ContactInfo>>> =
        loadInfoDtos(contactUuids)
            .mapSingleList(mapper::mapValue)
            .map {
                // Contacts with no values are absent from the map rather than mapped to empty
                // lists.
                it.groupBy { info -> info.customFieldValue.contactUuid }
            }

    /**
     * Plain concatenation; duplicates are kept. unionLists below behaves the same.
     */
    private fun <T> mergeLists(currentItems: List<T>, newItems: List<T>): List<T> {
        return currentItems + newItems
    }

    private fun <T> unionLists(currentItems: List<T>, newItems: List<T>): List<T> {
        return currentItems + newItems
    }

    fun saveItemsOneByOne(items: List<CustomFieldValue>, currentValues: List<CustomFieldValueDTO>) {
        val dtos = items.map(mapper::mapModelToDto)
        for (dto in CustomFieldValueMerger.merge(dtos, currentValues)) {
            dao.insert(dto)
        }
    }

    fun removeByUuids(uuids: List<String>): Completable {
        return dao.deleteByUuids(uuids)
    }
}
