package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO

data class CollabBoardColumnShortDataDTO(
  val columnInfo: CollabBoardColumnLocalDTO,
  val columnData: List<CollabBoardItemLocalDTO>,
) : HasUuidAndType, VersionedItem {
  /**
   * Version, uuid, next uuid and sync status all come from columnInfo; columnData never affects them.
   * The type is always BOARD_COLUMN.
   */
  override val version: Int = columnInfo.version
  override val uuid: String = columnInfo.uuid
  override fun nextItemUuid(): String? = columnInfo.nextUuid
  override val syncStatus: SyncStatus2 = columnInfo.syncStatus
  override val type: EntityType = EntityType.BOARD_COLUMN
}
