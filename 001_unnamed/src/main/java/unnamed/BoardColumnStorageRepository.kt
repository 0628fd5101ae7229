package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The board columns' side of the sync (EntityType.BOARD_COLUMN), as TagBoardColumnRepository is the tag board's. */
class BoardColumnStorageRepository(
    private val boardRepository: BoardRepository,
) : BoardItemStorage {

    private val mapper = ColumnMapper()

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> =
        boardRepository.getColumnInfos(workspaceId).map<List<HasUuidAndType>> { columns -> columns.filterNot { it.syncStatus.synced } }

    /** The server's columns are stored with their items; with none among the entities nothing is written. */
    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        Completable.defer {
            val columns = mapper.mapColumns(entities.map { (it as? StreamItemDC)?.getItem() as? HasUuidAndType ?: it })
            if (columns.isEmpty()) Completable.complete() else boardRepository.updateColumnInfos(columns, workspaceId)
        }.logCompletableWithItems(TAG, entities, "update")

    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        entities.deferCompletableForList { boardRepository.deleteColumnInfos(it) }
            .logCompletableWithItems(TAG, entities, "delete")

    override fun removeEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        boardRepository.saveColumnInfos(entities.filterIsInstance<ColumnDto>().map { it.copy(syncStatus = it.syncStatus.copy(synced = true)) }, workspaceId)
            .logCompletableWithItems(TAG, entities, "changesSent")

    companion object {
        private const val TAG = "BoardColumnStorageRepository"
    }
}
