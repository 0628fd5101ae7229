/*
 * Immutable holder exposing a proposal list, position and show flag through Java-style getters.
 */
package unnamed

data class ProposalListState(
    private val proposalList: List<ContactItem3>,
    private val position: Int,
    private val show: Boolean
) {

    fun getPosition() = position

    fun getProposalList() = proposalList

    fun isShow() = show
}
