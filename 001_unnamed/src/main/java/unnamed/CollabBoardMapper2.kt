package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO

internal class CollabBoardMapper2 {
   fun boardToModel(
      boardDto: CollabBoardItem2
   ): CollabBoardFullInfo {
      // The board's sync status is rebuilt from its stored order-sync fields: timestamps, status
      // code and synced flag.
      val syncStatus : SyncStatus = SyncStatus.fromStatusCode(
         boardDto.boardInfo.orderSyncStatus.createdAt,
         boardDto.boardInfo.orderSyncStatus.updatedAt,
         boardDto.boardInfo.orderSyncStatus.syncStatusCode,
         boardDto.boardInfo.orderSyncStatus.synced,

      )
      return CollabBoardFullInfo(
         uuid = boardDto.boardInfo.id,
         workspaceUuid = boardDto.boardInfo.workspaceId,
         boardSyncStatus = syncStatus,
         columns = boardDto.columns.map(::columnToModel)
      )
   }

   fun modelToLocalDto(
      info: CollabBoardInfo
   ): CollabBoardLocalDTO {
      // The sync action is stored by its value rather than as the enum itself.
      val orderedSyncStatus : OrderSyncStatus = OrderSyncStatus(
          synced = info.orderSyncStatus.synced,
          createdAt = info.orderSyncStatus.createdAt,
          syncStatusCode = info.orderSyncStatus.syncAction.value,
          updatedAt = info.orderSyncStatus.updatedAt
      )
      return CollabBoardLocalDTO(
          id = info.id,
          workspaceId = info.workspaceId,
          orderSyncStatus =orderedSyncStatus
      )
   }

   fun columnToModel(
      columnDC: CollabBoardColumnLocalDTO
   ): BoardColumn2 = BoardColumn2(
      uuid = columnDC.uuid,
      nextUuid = columnDC.nextUuid,
      title = columnDC.title,
      color = columnDC.color,
      createdAt = columnDC.createdAt,
      updatedAt = columnDC.updatedAt,
      deletedAt = null,
      sortType = columnDC.sortType,
      columnSyncStatus =SyncStatus.createWithDefaults(columnDC.createdAt,columnDC.updatedAt,
         SyncAction.UPDATE.value),
      columnOrderSyncStatus = SyncStatus.createWithDefaults(columnDC.createdAt,columnDC.updatedAt,
         SyncAction.UPDATE.value),
   )
}
