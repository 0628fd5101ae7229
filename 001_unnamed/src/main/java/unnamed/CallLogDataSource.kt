package unnamed

import io.reactivex.rxjava3.core.Single

import java.util.Date

interface CallLogDataSource {
    /**
     * A null notShow is passed on as a third state beside true and false.
     */
    fun fetchCallsSince(
        startTime: Long,
        length: Int,
        sort: CallLogItem,
        notShow: Boolean?,
    ): Single<List<CallInfo>>

    fun fetchCallsAfter(
        startTime: Long,
        length: Int,
        sort: CallLogItem,
        notShow: Boolean?,
    ): Single<List<CallInfo>>

    /**
     * Paged by start offset and length rather than by time.
     */
    fun fetchCallsPage(
        start: Int,
        length: Int,
        sort: CallLogItem,
        minLength: Int,
        notShow: Boolean?,
    ): Single<List<CallInfo>>

    fun fetchRecentCalls(limit: Int, notShow: Boolean?): Single<List<CallInfo>>

    fun fetchCallsByType(
        startTime: Long,
        endTime: Long,
        callType: CallType,
        notShow: Boolean?,
    ): Single<List<CallInfo>>

    /**
     * isAggregatedCalls defaults to false, so callers merging aggregated lists must pass true.
     */
    fun mergePageToStart(list: MutableList<CallInfo>, page: List<CallInfo>, isAggregatedCalls: Boolean = false)

    fun mergePageToEnd(list: MutableList<CallInfo>, page: List<CallInfo>, isAggregatedCalls: Boolean = false)

    fun fetchPriceProposals(start: Int, length: Int, sort: SyncPeriod): Single<List<PriceProposal>>

    /**
     * Takes a from and to Date range plus a start offset; notShow defaults to null.
     */
    fun getMessages(
        start: Int,
        from: Date,
        to: Date,
        limit: Int,
        notShow: Boolean? = null
    ): Single<List<BusinessCardMessageExtended>>

    fun fetchContacts(start: Int, limit: Int, notShow: Boolean?): Single<List<BusinessCardMessageExtended>>

}
