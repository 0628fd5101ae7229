/*
 * Loads the proposals for one board column and turns them into sorted contact items. Proposals
 * from the call-log source pass through a hidden-contact filter and an optional assigned-email
 * filter, and are then collapsed to one per contact. After that, the contacts and, for custom
 * sort, the saved order are fetched together. The mapper builds items from proposals and contacts,
 * and the sorter applies the sort type and saved order. Nothing runs until the returned Single is
 * subscribed.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.kotlin.Singles

class BoardColumnProposalsUseCase internal constructor(
    private val feedUseCase: CallLogDataSource,
    private val localCallRepository: CallRepository2,
    private val boardProposalMapper: PriceProposalMapper,
    private val boardColumnSort: ContactSorter,
    private val boardUseCase: ContactRepository,
    private val workspaceManager: WorkspacePrefs,
) {
    /**
     * Any failure from the fetch, the contact lookup or the sort lookup fails the returned Single,
     * and nothing here retries or substitutes a default.
     */
    fun getProposalsForColumn(
        sortType: SortType,
        sort: SyncPeriod,
        showAssigned: Boolean,
        filterAssignedEmails: List<String>,
    ): Single<List<ContactItem3>> {
        return feedUseCase.listOpcs(0, 500, sort)
            .map(ActiveProposalFilter::filterActive)
            .map { proposals ->
                AssignedEmailFilter(filterAssignedEmails)
                    .filterByAssignedEmails(proposals)
            }
            .map(::aggregateProposals)
            .doOnSuccess(AggregateLogger::logAggregated)
            .flatMap { proposals ->
                val uuids = proposals.mapNotNull { it.contact?.uuid }.distinct()
                // Uuids are deduplicated, and proposals without a contact add none, so an empty
                // column looks up an empty list. zip waits for all three sources and emits them
                // together as a Triple.
                Singles.zip(
                    Single.just(proposals),
                    getContactsByUuids(uuids),
                    getSortIds(sortType, workspaceIdOf())
                )
            }
            .map { (proposals, contacts, sortIds) ->
                boardProposalMapper.toPriceProposals(proposals, contacts, showAssigned)
                    .let { items ->
                        boardColumnSort.sortContactsWithCustomOrder(items, sortType, sortIds)
                    }
            }
    }

    private object ActiveProposalFilter {
        /**
         * A proposal with no contact yields a null flag and is kept; only an explicit true hides
         * it.
         */
        fun filterActive(proposals: List<PriceProposalWithContact>) = proposals.filter {
            it.contact?.isAttrNotShow != true
        }
    }

    private object AggregateLogger {
        fun logAggregated(proposals: List<PriceProposalWithContact>) {
            AppLogger.logDebug("BoardProposalsColumn", "after aggregate=${proposals.size}")
        }
    }

    private fun getSortIds(
        sortType: SortType,
        workspaceId: String,
    ): Single<List<String>> {
        // defer moves the sort-type branch and any sort lookup to subscription time.
        return Single.defer {
            loadCustomSortIds(sortType, workspaceId)
        }
    }

    private fun loadCustomSortIds(
        sortType: SortType,
        workspaceId: String,
    ): SingleSource<List<String>> = if (sortType == SortType.CUSTOM) {
        boardUseCase.observeSort(workspaceId)
            .map(SortIdsMapper::extractSortIds)
            .doOnSuccess(SortIdsLogger::logSortIds)
    } else {
        Single.just(emptyList())
    }

    private object SortIdsMapper {
        /**
         * An empty optional or a sort without a uuid list yields an empty list rather than
         * failing.
         */
        fun extractSortIds(sort: Optional<BoardProposalSort>): List<String> {
            return sort.get()?.contactUuids ?: emptyList()
        }
    }

    private object SortIdsLogger {
        fun logSortIds(ids: List<String>) {
            AppLogger.logInfo("BoardProposalsColumn", "GOT proposals sort ${ids.size}")
        }
    }

    private fun workspaceIdOf(): String = workspaceManager.getActiveWorkspaceIdValue()


    private fun getContactsByUuids(contactUuids: List<String>): Single<Map<String, ContactLastCallInfo>> {
        return localCallRepository.findSourceContactsByUuids(contactUuids)
            .map(ContactMapper::toContactMap)
    }

    private object ContactMapper {
        fun toContactMap(list: List<ContactLastCallInfo>): Map<String, ContactLastCallInfo> {
            // associateBy keeps the last entry when two contacts share a contactUuid.
            return list.associateBy { it.contactUuid }
        }
    }

    private class AssignedEmailFilter(private val emails: List<String>) {
        /**
         * An empty email list disables the filter; otherwise a proposal stays only if its assigned
         * member's email exactly equals one in the list.
         */
        fun filterByAssignedEmails(proposals: List<PriceProposalWithContact>): List<PriceProposalWithContact> =
            if (emails.isEmpty()) {
                proposals
            } else {
                proposals.filter { it.assignedMember.email in emails }
            }
    }

    /**
     * Every contactless proposal is kept, but those with a contact keep only the first per uuid in
     * input order, not the newest. For example, A(c1, updatedAt 5), B(c1, 9) and C(no contact, 7)
     * keep C and A and drop B despite its later time.
     */
    private fun aggregateProposals(proposalList: List<PriceProposalWithContact>): List<PriceProposalWithContact> {
        val onlyAttrContact = proposalList.filter { it.contact == null }
        return proposalList
            .filter { it.contact != null }
            // group by contact
            .groupBy { it.contact?.uuid!! }
            // map to 1 proposal
            .map { entry ->
                entry.value.first()
            }
            .let { onlyAttrContact + it }
            .sortedWith(ProposalOrderComparator())
    }

    // Newest sort value first
    private class ProposalOrderComparator :
        Comparator<PriceProposalWithContact> {
        override fun compare(
            p1: PriceProposalWithContact,
            p2: PriceProposalWithContact
        ): Int {
            // p2 is passed first, which reverses compareNullable's own order; where null times
            // rank depends on compareNullable.
            return Comparators.compareNullable(p2.proposal.updatedAt, p1.proposal.updatedAt)
        }
    }

    companion object
}
