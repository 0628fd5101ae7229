/*
 * Converts between BoardProposalSort and its stored DTO, packing the contact UUID list into bytes
 * through UuidCodec and unpacking it again. In both directions, missing data or a thrown
 * conversion falls back to an object holding only the workspace id, and the error is logged.
 */
package unnamed

import ai.sync.calls.board.data.local.BoardProposalSortDTO

class BoardProposalSortMapper {

    fun toSort(dto: BoardProposalSortDTO): BoardProposalSort {
        try {
            // A null stored sort is not an error: it maps to a sort with only the workspace id.
            val sort = dto.sort ?: return BoardProposalSort(dto.workspaceId)
            return BoardProposalSort(dto.workspaceId, UuidCodec.bytesToUuids(sort))
        } catch (error: Exception) {
            logError(error)
            return BoardProposalSort(dto.workspaceId)
        }
    }

    fun toDto(sort: BoardProposalSort): BoardProposalSortDTO {
        try {
            // An empty list produces the same DTO as the failure path.
            if (sort.contactUuids.isEmpty()) {
                return BoardProposalSortDTO(sort.workspaceId)
            }
            return BoardProposalSortDTO(sort.workspaceId, UuidCodec.uuidsToBytes(sort.contactUuids))
        } catch (error: Exception) {
            logError(error)
            return BoardProposalSortDTO(sort.workspaceId)
        }
    }
}
