/*
 * Holds a proposal id and a notShow flag, both nullable.
 */
package unnamed

data class ProposalInfo(
    val proposalId: String?,
    val notShow: Boolean?
)
