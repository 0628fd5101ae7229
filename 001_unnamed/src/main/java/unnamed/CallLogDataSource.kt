/*
 * Declares reads of a paged call log and of message and contact lists, each returned as an RxJava
 * Single, plus two helpers that merge a fetched page into an existing mutable list at its start or
 * end.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

import java.util.Date

interface CallLogDataSource {
    fun fetchCallsSince(
        startTime: Long,
        length: Int,
        sort: CallLogItem,
        notShow: Boolean?,
    ): Single<List<LocalCall>>

    fun fetchCallsAfter(
        startTime: Long,
        length: Int,
        sort: CallLogItem,
        notShow: Boolean?,
    ): Single<List<LocalCall>>

    /**
     * Unlike the two time-based fetches above, this pages by start index and also takes a
     * minLength.
     */
    fun fetchCallsPage(
        start: Int,
        length: Int,
        sort: CallLogItem,
        minLength: Int,
        notShow: Boolean?,
    ): Single<List<LocalCall>>

    fun fetchRecentCalls(limit: Int, notShow: Boolean?): Single<List<LocalCall>>

    fun fetchCallsByType(
        startTime: Long,
        endTime: Long,
        callType: CallType,
        notShow: Boolean?,
    ): Single<List<LocalCall>>

    /**
     * Changes the given list in place; isAggregatedCalls is false when omitted.
     */
    fun mergePageToStart(list: MutableList<LocalCall>, page: List<LocalCall>, isAggregatedCalls: Boolean = false)

    fun mergePageToEnd(list: MutableList<LocalCall>, page: List<LocalCall>, isAggregatedCalls: Boolean = false)

    /**
     * Pages by start and length like fetchCallsPage, but sorts by SyncPeriod.
     */
    fun listOpcs(start: Int, length: Int, sort: SyncPeriod): Single<List<PriceProposalWithContact>>

    /**
     * Takes a startDate to endDate range plus an offset; notShow defaults to null.
     */
    fun fetchMessages(
        limit: Int,
        startDate: Date,
        endDate: Date,
        offset: Int,
        notShow: Boolean? = null
    ): Single<List<BusinessCardMessageExtended>>

    /**
     * Has no date range, unlike fetchMessages, and here notShow has no default.
     */
    fun fetchContacts(limit: Int, offset: Int, notShow: Boolean?): Single<List<BusinessCardMessageExtended>>

}
