/*
 * Gives per-workspace counts by delegating each call to one repository method, with no caching or
 * extra logic.
 */
package unnamed

class BoardCountService constructor(
    private val boardRepository: BoardRepository,
    private val tagBoardRepository: TagBoardRepository,
) {

    fun countBoards(workspaceId: String): Int {
        return boardRepository.getOrCreateBoardId(workspaceId)
    }

    fun countTagBoards(workspaceId: String): Int {
        return tagBoardRepository.countByWorkspace(workspaceId)
    }
}
