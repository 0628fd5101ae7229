package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import android.content.Context

class ColumnDtoMapper constructor(context: Context) {

    companion object {
        /**
         * Every column mapped here starts collapsed because isExpanded is not read from the DTO.
         * sortType is converted through toSortType().
         */
        fun toColumn(columnDto: CollabBoardColumnLocalDTO) =
            CollabColumnInfo(
                uuid = columnDto.uuid,
                createdAt = columnDto.createdAt,
                color = columnDto.color,
                isExpanded = false,
                title = columnDto.title,
                sortType = columnDto.sortType.toSortType(),
                sortFieldId = columnDto.sortFieldId,
                sortOrder = columnDto.sortOrder
            )
    }
}
