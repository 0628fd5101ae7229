/*
 * Orders proposals by proposalCreatedAt descending, newest first, with null timestamps last.
 */
package unnamed

internal class ReverseOrderComparator : Comparator<ProposalItem> {
    override fun compare(o1: ProposalItem, o2: ProposalItem): Int {
        return compareValues(o2.proposalCreatedAt, o1.proposalCreatedAt)
    }
}
