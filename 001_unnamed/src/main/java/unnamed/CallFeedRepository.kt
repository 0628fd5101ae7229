/*
 * Builds the board feed from a CallLogDataSource. Each call becomes a CallItem with optional
 * assignment info, and messages are mapped through ContactItemMapper2. loadSortedFeed picks the
 * fetches by CallLogItem kind: it returns either calls alone or calls zipped with messages,
 * ordered newest first and deduplicated by uuid. WorkspaceStateManager is read for every mapped
 * call.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import java.util.Date

class CallFeedRepository(val feedUseCase: CallLogDataSource,
                         private val boardFeedMessageMapper: ContactItemMapper2,
                         private val workspaceStateManager: WorkspaceStateManager) {

    // Keeps the first message per record uuid, newest first
    private fun distinctMessagesOf(messages: List<BusinessCardMessageExtended>): List<BusinessCardMessageExtended> {
        // Keys are nullable, so all messages without a uuid share one group and only one survives;
        // within a group the earliest in input order wins.
        val byUuid = mutableMapOf<String?, MutableList<BusinessCardMessageExtended>>()

        for (item in messages) {
            byUuid.getOrPut(item.message.uuid) { mutableListOf() }.add(item)
        }
        // The sort runs after the pick, so it orders survivors but does not change which duplicate
        // is kept.
        return byUuid.values.map { it.first() }.toList()
                .sortedByDescending { it.message.receivedAt }
    }

    private fun callItemOf(localCall: LocalCall): ItemAssignedTo? {
        val assignedId = localCall.contactAssignedId
        val assignedEmail = localCall.contactAssignedEmail

        if (assignedId != null) {
            // An assigned call without a refreshToken yields no assignment info; the token also
            // fills assignedEmail.
            val memberEmail = localCall.refreshToken ?: return null

            return ItemAssignedTo(
                    assignedEmail = memberEmail,
                    assignedTitle = localCall.contactAssignedFullName ?: assignedEmail ?: localCall.refreshToken,
                    show = workspaceStateManager.getPermissions().contains(MemberPermission.CONTACT_ALL)
                            .not() && assignedEmail != workspaceStateManager.getActiveMember()?.email)
        }

        return null
    }

    fun loadSortedFeed(sort: CallLogItem): Single<List<BoardItem.BoardEntry>> {
        // A Single does nothing until subscribed, so the placeholder branch, which uses loadCalls
        // instead, sends no page request.
        val callsSingle = loadCallsPage(sort, false)

        return when (sort) {
            is CallLogItem.CallTypeItem -> {
                if (sort.callType == CallType.NONE) {
                    // Zip emits once both sources succeed and fails if either fails; after the
                    // descending sort, distinctBy keeps the newest entry per uuid.
                    Singles.zip(callsSingle, loadMessages(30)) { calls, messages ->
                        calls.plus(messages)
                                .sortedByDescending { it.timestamp }
                                .distinctBy { it.uuid }
                    }
                } else {
                    // A specific call type gets calls only, with no messages merged in.
                    callsSingle
                }
            }
            is CallLogItem.DateRangeItem -> {
                // Range messages are not deduplicated beforehand, so distinctBy here is their only
                // uuid filter.
                Singles.zip(callsSingle, loadMessagesBetween(sort.start, sort.end, 30)) { calls, messages ->
                    calls.plus(messages)
                            .sortedByDescending { it.timestamp }
                            .distinctBy { it.uuid }
                }
            }
            CallLogItem.PlaceholderItem -> {
                Singles.zip(loadCalls(sort), loadMessages(30)) { calls, messages ->
                    calls.plus(messages)
                            .sortedByDescending { it.timestamp }
                            .distinctBy { it.uuid }
                }
            }
            CallLogItem.DividerItem -> {
                Singles.zip(callsSingle, loadMessages(30)) { calls, messages ->
                    calls.plus(messages)
                            .sortedByDescending { it.timestamp }
                            .distinctBy { it.uuid }
                }
            }
        }
    }

    private fun loadCalls(sort: CallLogItem): Single<List<BoardItem.BoardEntry>> {
        // The limit is 50 for the placeholder, the only kind loadSortedFeed passes here, otherwise
        // 200.
        return feedUseCase.fetchRecentCalls(
                limit = if (sort == CallLogItem.PlaceholderItem) 50 else 200,
                notShow = false
        )
                .map {
                    it
                            .map { call ->
                                call.apply {
                                    // apply mutates each LocalCall in place, keeping only its
                                    // newest note by createdAt.
                                    noteItems = noteItems.sortedByDescending { note -> note.createdAt }.take(1)
                                }
                            }
                            .map { localCall ->
                                BoardItem.CallItem(localCall, callItemOf(localCall))
                            }
                }
    }

    private fun loadCallsPage(sort: CallLogItem, notShow: Boolean?): Single<List<BoardItem.BoardEntry>> {
        return feedUseCase.fetchCallsPage(
                start = 0,
                length = if (sort == CallLogItem.PlaceholderItem) 50 else 200,
                sort = sort,
                minLength = 30,
                notShow = notShow
        )
                .map {
                    it
                            .map { call ->
                                call.apply {
                                    // Unlike loadCalls, the first note is kept in source order,
                                    // unsorted.
                                    noteItems = noteItems.take(1)
                                }
                            }
                            .map { localCall ->
                                BoardItem.CallItem(localCall, callItemOf(localCall))
                            }
                }
    }

    private fun loadMessages(limit: Int): Single<List<BoardItem.BoardEntry>> {
        return feedUseCase.fetchContacts(limit = limit, offset = 0, notShow = false)
                .map { distinctMessagesOf(it) }
                .map { it.filter { record -> !record.message.isHidden } }
                .map { it.map { used -> boardFeedMessageMapper.toItem(used) } }
    }

    private fun loadMessagesBetween(from: Date, to: Date, limit: Int): Single<List<BoardItem.BoardEntry>> {
        return feedUseCase.fetchMessages(limit = limit, startDate = from, endDate = to, offset = 0)
                .map { it.filter { record -> !record.message.isHidden } }
                .map { it.map { used -> boardFeedMessageMapper.toItem(used) } }
    }
}
