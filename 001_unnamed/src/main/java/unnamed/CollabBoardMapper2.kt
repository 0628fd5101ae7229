/*
 * Converts collaborative board data between the stored DTOs and the in-memory models, turning the
 * flat column-order sync fields into a SyncStatus and back. boardToModel builds the full board
 * info and maps every column through columnToModel. modelToLocalDto writes only the id, the
 * workspace and the order sync status, so columns are not part of what it produces.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO

internal class CollabBoardMapper2 {
   fun boardToModel(
      boardDto: CollabBoardItem2
   ): CollabBoardFullInfo {
      // The status is rebuilt from four stored values: creation time, update time, status code and
      // synced flag.
      val syncStatus : SyncStatus = SyncStatus.fromStatusCode(
         boardDto.boardInfo.boardColumnsOrderSyncStatus.createdAt,
         boardDto.boardInfo.boardColumnsOrderSyncStatus.updatedAt,
         boardDto.boardInfo.boardColumnsOrderSyncStatus.syncStatusCode,
         boardDto.boardInfo.boardColumnsOrderSyncStatus.isSynced,

      )
      return CollabBoardFullInfo(
         id = boardDto.boardInfo.id,
         workspaceId = boardDto.boardInfo.workspaceId,
         orderSyncStatus = syncStatus,
         columns = boardDto.columns.map(::columnToModel)
      )
   }

   fun modelToLocalDto(
      info: CollabBoardInfo
   ): CollabBoardLocalDTO {
      // The sync action is stored by its code rather than as the enum itself.
      val orderedSyncStatus : OrderSyncStatus = OrderSyncStatus(
          isSynced = info.orderSyncStatus.synced,
          createdAt = info.orderSyncStatus.createdAt,
          syncStatusCode = info.orderSyncStatus.state.code,
          updatedAt = info.orderSyncStatus.updatedAt
      )
      return CollabBoardLocalDTO(
          id = info.id,
          workspaceId = info.workspaceId,
          boardColumnsOrderSyncStatus =orderedSyncStatus
      )
   }

   /**
    * Stored columns always come back with deletedAt set to null. Both the column status and the
    * order status are created from the column's own timestamps with the code of SyncAction.UPDATE,
    * so neither takes a saved sync state from the DTO.
    */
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
      columnSyncStatus =SyncStatus.create(columnDC.createdAt,columnDC.updatedAt,
         SyncAction.UPDATE.code),
      columnOrderSyncStatus = SyncStatus.create(columnDC.createdAt,columnDC.updatedAt,
         SyncAction.UPDATE.code),
   )
}
