/*
 * Gives any ItemCountable a copy of itself whose nextUuid, the link to the following entry, is
 * replaced. This lets ordered chains of board columns, items and tags be relinked without the
 * caller knowing the concrete type. Dispatch is a type check per supported data class followed by
 * its copy call. Wrapper types keep the link in a nested columnInfo and are copied there.
 */
@file:JvmName("BoardItemUuidCopier")

package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO

/**
 * Returns null for unsupported types, so callers must handle null. A null nextUuid is stored as
 * null, except on TagUuidPair, which gets an empty string. BoardContact2 keeps the link in
 * itemNextUuid.
 */
fun ItemCountable.copyWithNextUuid(nextUuid: String?): ItemCountable? {
	return when (this) {
		is CollabBoardColumnData -> copy(
			columnInfo = columnInfo.copy(nextUuid = nextUuid),
		)

		is CollabBoardColumn2 -> copy(nextUuid = nextUuid)
		is CollabBoardColumn3 -> copy(nextUuid = nextUuid)
		is ColumnDto -> copy(nextUuid = nextUuid)
		is CollabColumnInfo -> copy(nextUuid = nextUuid)
		is BoardColumn2 -> copy(nextUuid = nextUuid)
		is ColumnEntity -> copy(nextUuid = nextUuid)
		is CollabBoardColumnLocalDTO -> copy(nextUuid = nextUuid)
		is BoardContact2 -> copy(itemNextUuid = nextUuid)
		is CollabContactBoardItemInfo -> copy(nextUuid = nextUuid)

		is CollabBoardItemLocalDTO -> copy(nextUuid = nextUuid)

		is ContactTasksGroup -> copy(nextUuid = nextUuid)
		is TagBoardColumnData -> copy(
			columnInfo = columnInfo.copy(nextUuid = nextUuid),
		)

		is CollabTagBoardColumn -> copy(nextUuid = nextUuid)
		is CollabTagBoardColumn2 -> copy(nextUuid = nextUuid)
		is BoardColumn4 -> copy(nextUuid = nextUuid)
		is CollabTagBoardColumnInfo -> copy(nextUuid = nextUuid)
		is CollabTagBoardColumnLocalDTO -> copy(nextUuid = nextUuid)
		is CollabContactTagBoardItem -> copy(nextUuid = nextUuid)
		is CollabContactTagBoardItemInfo -> copy(nextUuid = nextUuid)
		is CollabTagBoardItemLocalDTO -> copy(nextUuid = nextUuid)
		is CollabTagBoardItem -> copy(nextUuid = nextUuid)
		is CollabTag2 -> copy(nextUuid = nextUuid)
		is CollabTag -> copy(nextUuid = nextUuid)
		is CollabTagBoardColumnWithCountDTO -> copy(
			columnInfo = columnInfo.copy(nextUuid = nextUuid),
		)

		is SelectedCollabTag -> copy(nextUuid = nextUuid)
		is TagUuidPair -> copy(nextUuid = nextUuid.orEmpty())
		else -> {
			// The runtime class's canonical name is logged to identify the type with no branch;
			// for anonymous or local classes it is null.
			Logger4.log(LogCategory.TAG_BOARD, {
	"not supported type ${this::class.java.canonicalName}"
})
DebugLog.report("not supported type ", javaClass)
			null
		}
	}
}
