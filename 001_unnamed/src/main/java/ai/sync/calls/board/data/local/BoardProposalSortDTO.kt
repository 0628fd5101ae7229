/*
 * Holds a workspace id with an optional sort byte array, and overrides equality, hashing and
 * printing so two instances match when their ids match and their arrays hold the same bytes, with
 * two null arrays counting as equal.
 */
package ai.sync.calls.board.data.local

import java.util.Arrays

data class BoardProposalSortDTO(
    val workspaceId: String,
    val sort: ByteArray? = null
) {
    // Arrays are compared, hashed and printed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BoardProposalSortDTO
        if (workspaceId != other.workspaceId) return false
        if (sort != null) {
            if (other.sort == null) return false
            if (!Arrays.equals(sort, other.sort)) return false
        } else if (other.sort != null) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashing by content keeps equal instances consistent with equals, and a null array adds
        // 0.
        return workspaceId.hashCode() * 31 + (sort?.let { Arrays.hashCode(it) } ?: 0)
    }

    override fun toString(): String {
        return "BoardProposalSortDTO(workspaceId=$workspaceId, sort=${Arrays.toString(sort)})"
    }
}
