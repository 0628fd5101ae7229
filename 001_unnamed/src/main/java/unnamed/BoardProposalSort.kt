/*
 * Pairs a workspace ID with a list of contact UUIDs, which defaults to empty.
 */
package unnamed

data class BoardProposalSort(
    val workspaceId: String,
    val contactUuids: List<String> = listOf()
)
