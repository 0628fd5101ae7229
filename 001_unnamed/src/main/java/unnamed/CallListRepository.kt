/*
 * Supplies call-log data: contact-message lists, paged and time-bounded call lists, and price
 * proposals, each scoped to the active workspace. Every call query reads SIM card info lazily on
 * subscribe and turns the CallLogItem filter into repository arguments. It then queries
 * callRepository, runs the result through CallLogDateGrouper.filterItems and, except for recent
 * calls, mergeDuplicateCalls, and finally passes it to attachTasks, which loads tasks in batches
 * and copies each call with its newest task. mergePageToStart and mergePageToEnd splice a fetched
 * page into a caller-owned mutable list, joining the boundary entries when they share a phone and
 * day. The class keeps no mutable state of its own, but it does change LocalCall objects and the
 * lists handed to it.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * In every call query, simPair.first fills the simSubIds/simPhones filter and simPair.second fills
 * allSimSubIds/allSimPhones, so the pair order returned by getSimCardInfos must stay the same.
 */
class CallListRepository(
    private val workspaceManager: WorkspacePrefs,
    private val callRepository: CallRepository2,
    private val taskRepository: TaskLocalRepository,
    private val businessCardMessagesRepository: CallMessageRepository,
    private val proposalRepository: PriceProposalRepository2,
    private val syncUseCase: SyncUseCase,
    private val simCardManager: SimCardManager
) : CallLogDataSource {

    override fun fetchMessages(
        limit: Int,
        startDate: Date,
        endDate: Date,
        offset: Int,
        notShow: Boolean?
    ): Single<List<BusinessCardMessageExtended>> {
        // The workspace id comes from activeWorkspaceIdSingle, and every other argument is passed
        // through unchanged; no filtering, duplicate merging or task attachment happens on this
        // path.
        return WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .flatMap { workspaceId ->
                businessCardMessagesRepository.getContactsInRange(
                    workspaceId, limit, startDate, endDate, offset, notShow
                )
            }
    }

    override fun fetchContacts(
        limit: Int,
        offset: Int,
        notShow: Boolean?
    ): Single<List<BusinessCardMessageExtended>> {
        // Uses the same workspace lookup as fetchMessages but has no date bounds, so paging relies
        // only on limit and offset.
        return WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .flatMap { workspaceId ->
                businessCardMessagesRepository.getContacts(workspaceId, limit, offset, notShow)
            }
    }

    override fun fetchRecentCalls(limit: Int, notShow: Boolean?): Single<List<LocalCall>> {
        // Always reads from offset 0 through getCallsBySearch. It applies filterItems but not
        // mergeDuplicateCalls, so one contact can appear several times here, unlike the other call
        // fetches. The workspace id is read only once the SIM lookup has run, at subscribe time.
        return attachTasks(
            Single.fromCallable { simCardManager.getSimCardInfos() }
                .flatMap { simPair ->
                    callRepository.getCallsBySearch(
                        AggregatedCallRepoQueryParams(
                        offset = 0,
                        limit = limit,
                        simSubIds = simPair.first.subscriptionIds,
                        simPhones = simPair.first.simNormalizedPhones,
                        notShow = notShow,
                        allSimSubIds = simPair.second.subscriptionIds,
                        allSimPhones = simPair.second.simNormalizedPhones
                    ), workspaceManager.getActiveWorkspaceIdValue())
                }
                .map { calls -> CallLogDateGrouper.filterItems(calls) }
        )
    }

    override fun fetchCallsAfter(
        startTime: Long, // должны получить время в мс
        length: Int,
        sort: CallLogItem,
        notShow: Boolean?
    ): Single<List<LocalCall>> {
        // Goes through getCallsFromTimeSorted, which calls getPreviousCalls; tasks are attached
        // after filtering and duplicate merging.
        return attachTasks(getCallsFromTimeSorted(sort, startTime, length, notShow))
    }

    override fun fetchCallsPage(
        start: Int,
        length: Int,
        sort: CallLogItem,
        minLength: Int,
        notShow: Boolean?
    ): Single<List<LocalCall>> {
        // Starts the recursive loader with nothing accumulated. Tasks are attached once, to the
        // final combined list, not to each round's page.
        return attachTasks(loadCallsPage(sort, start, length, emptyList(), minLength, notShow))
    }

    override fun fetchCallsSince(
        startTime: Long, // должны получить время в мс
        length: Int,
        sort: CallLogItem,
        notShow: Boolean?
    ): Single<List<LocalCall>> {
        // Same shape as fetchCallsAfter, but it uses getPastCalls, and a DateRangeItem contributes
        // its start time instead of its end time.
        return attachTasks(getCallsFromTime(sort, startTime, length, notShow))
    }

    override fun fetchCallsByType(
        startTime: Long,
        endTime: Long,
        callType: CallType,
        notShow: Boolean?
    ): Single<List<LocalCall>> {
        // Uses an explicit start/end window instead of a CallLogItem, with CallType.NONE meaning
        // no type filter.
        return attachTasks(getCallsByType(startTime, endTime, callType, notShow))
    }


    /**
     * The newer page goes in front of list. When the last call of page and the first call of list
     * share a normalized phone and calendar day, the list entry takes the page entry's callDate.
     * Then page without its last call is inserted, so a page of one item adds nothing.
     */
    override fun mergePageToStart(
        list: MutableList<LocalCall>,
        page: List<LocalCall>,
        isAggregatedCalls: Boolean
    ) {
        // Если последний звонок page совпадает с первым в list, переносим его дату и вставляем page без последнего элемента
        val old = page.lastOrNull()
        val new = list.firstOrNull()
        // Example: page [A 10:00, B 09:00] and list [B 08:00, C] on one day. The B entries match,
        // so the list's B takes 09:00, only A is inserted, and the result is [A, B 09:00, C].
        if (new != null && old != null && isSameCall(old, new)) {
            new.callDate = old.callDate
            // old is non-null here, so page has at least one item and size - 1 is never negative.
            list.addAll(0, page.subList(0, page.size - 1))
        } else {
            list.addAll(0, page)
        }

        // Aggregated lists are never trimmed and can grow without bound.
        if (isAggregatedCalls)
            return

        // ограничиваем общее число элементов, удаляем элементы из конца list
        val removeCount = list.size - 200
        // repeat runs no iterations for a zero or negative count, so lists of 200 or fewer stay as
        // they are. Example: 190 entries plus a page of 15 gives 205, and the last five are
        // removed.
        repeat(removeCount) { list.removeAt(list.size - 1) }
    }

    /**
     * Mirrors mergePageToStart but appends. When the list's last call matches the page's first
     * call, the list entry takes that page entry's firstCallDate and page without its first call
     * is appended.
     */
    override fun mergePageToEnd(
        list: MutableList<LocalCall>,
        page: List<LocalCall>,
        isAggregatedCalls: Boolean
    ) {
        val old = list.lastOrNull()
        val new = page.firstOrNull()
        if (new != null && old != null && isSameCall(old, new)) {
            // The matched entry keeps its place at the end of list and only its firstCallDate
            // changes. Example: list [.., B first 09:00] and page [B first 08:00, D] give [.., B
            // first 08:00, D].
            old.firstCallDate = new.firstCallDate
            list.addAll(page.subList(1, page.size))
        } else {
            list.addAll(page)
        }

        // ограничиваем общее число элементов, удаляем элементы из начала list
        if (isAggregatedCalls)
            return

        // The trim here removes from the front, the end opposite to mergePageToStart. Example: 195
        // entries plus 10 gives 205, and the first five are removed.
        val removeCount = list.size - 200

        repeat(removeCount) {
            list.removeAt(0)
        }
    }

    // Объединяет дубликаты: несколько записей одного контакта → одна запись с максимум 2 заметками
    private fun mergeDuplicateCalls(calls: List<LocalCall>): List<LocalCall> {
        // groupBy keeps keys in the order each contactUuid first appears, so the output follows
        // first occurrence, and each contact is represented by its first call object.
        return calls
            .groupBy { it.contactUuid }
            .flatMap { (_, callsForContact) ->
                val first = if (callsForContact.isNotEmpty()) callsForContact.firstOrNull() else null
                if (first != null) {
                    // This replaces noteItems on an existing object, so the caller's LocalCall is
                    // changed too. Example: notes [n1 at 5], [n2 at 9, n3 at 1] and [] reduce to
                    // [n2, n1].
                    first.noteItems = callsForContact
                        .map { it.noteItems }
                        .reduceOrNull { accumulated, items -> accumulated + items }
                        ?.sortedByDescending { it.createdAt }
                        ?.take(2)
                        ?: emptyList()
                    listOf(first)
                } else {
                    emptyList()
                }
            }
            .toList()
    }

    // приватные методы

    private fun isSameCall(call1: LocalCall, call2: LocalCall?): Boolean {
        // Matches when the normalized phones are equal and the two callDate values are equal after
        // calendarFromMillisCopy().resetTimeOfDay(); the time within the day is ignored.
        return call2 != null &&
                call1.normalizedPhone == call2.normalizedPhone &&
                call1.callDate.calendarFromMillisCopy().resetTimeOfDay() ==
                call2.callDate.calendarFromMillisCopy().resetTimeOfDay()
    }

    /**
     * The bounds and SIM filters are set for every type. The result goes through the same
     * filterItems then mergeDuplicateCalls steps as the other paged queries.
     */
    private fun getCallsByType(startTime: Long, endTime: Long, callType: CallType, notShow: Boolean?): Single<List<LocalCall>> {
        return Single.fromCallable { simCardManager.getSimCardInfos() }
            .flatMap { simPair ->
                var params: CallRepoQueryParams = CallRepoQueryParams(
                    startTime = startTime,
                    endTime = endTime,
                    notShow = notShow,
                    simSubIds = simPair.first.subscriptionIds,
                    simPhones = simPair.first.simNormalizedPhones,
                    allSimSubIds = simPair.second.subscriptionIds,
                    allSimPhones = simPair.second.simNormalizedPhones
                )
                // For NONE, callType keeps whatever default CallRepoQueryParams declares; every
                // other type is copied in.
                when (callType) {
                    CallType.NONE -> { }
                    else -> { params = params.copy(callType = callType) }
                }
                callRepository.getCallsByFilter(params, workspaceManager.getActiveWorkspaceIdValue())
            }
            .map { calls -> CallLogDateGrouper.filterItems(calls) }
            .map { calls -> mergeDuplicateCalls(calls) }
    }

    /**
     * The branches differ only in the second and fourth arguments: a DateRangeItem passes
     * sort.end.time, and a CallTypeItem other than NONE passes its type; otherwise both are null.
     * Because the when is used as a value it must be exhaustive, so a new CallLogItem subtype
     * needs a branch here, in getCallsFromTime and in getPureCalls.
     */
    private fun getCallsFromTimeSorted(sort: CallLogItem, startTime: Long, length: Int, notShow: Boolean?): Single<List<LocalCall>> {
        return Single.fromCallable { simCardManager.getSimCardInfos() }
            .flatMap { simPair ->
                when (sort) {
                    is CallLogItem.CallTypeItem -> when (sort.callType) {
                        CallType.NONE -> callRepository.getPreviousCalls(
                            startTime,
                            null,
                            length,
                            null,
                            simPair.first.subscriptionIds,
                            simPair.first.simNormalizedPhones,
                            simPair.second.subscriptionIds,
                            simPair.second.simNormalizedPhones,
                            notShow,
                            workspaceManager.getActiveWorkspaceIdValue()
                        )

                        else -> callRepository.getPreviousCalls(
                            startTime,
                            null,
                            length,
                            sort.callType,
                            simPair.first.subscriptionIds,
                            simPair.first.simNormalizedPhones,
                            simPair.second.subscriptionIds,
                            simPair.second.simNormalizedPhones,
                            notShow,
                            workspaceManager.getActiveWorkspaceIdValue()
                        )
                    }

                    is CallLogItem.DateRangeItem ->
                        callRepository.getPreviousCalls(
                            startTime,
                            sort.end.time,
                            length,
                            null,
                            simPair.first.subscriptionIds,
                            simPair.first.simNormalizedPhones,
                            simPair.second.subscriptionIds,
                            simPair.second.simNormalizedPhones,
                            notShow,
                            workspaceManager.getActiveWorkspaceIdValue()
                        )

                    // Placeholder and divider items query exactly as CallType.NONE does.
                    CallLogItem.PlaceholderItem,
                    CallLogItem.DividerItem ->
                        callRepository.getPreviousCalls(
                            startTime,
                            null,
                            length,
                            null,
                            simPair.first.subscriptionIds,
                            simPair.first.simNormalizedPhones,
                            simPair.second.subscriptionIds,
                            simPair.second.simNormalizedPhones,
                            notShow,
                            workspaceManager.getActiveWorkspaceIdValue()
                        )
                }
            }
            .map { calls -> CallLogDateGrouper.filterItems(calls) }
            .map { calls -> mergeDuplicateCalls(calls) }
    }

    /**
     * Mirrors getCallsFromTimeSorted but calls getPastCalls, and a DateRangeItem contributes
     * sort.start.time as the second argument.
     */
    private fun getCallsFromTime(sort: CallLogItem, startTime: Long, length: Int, notShow: Boolean?): Single<List<LocalCall>> {
        return Single.fromCallable { simCardManager.getSimCardInfos() }
            .flatMap { simPair ->
                when (sort) {
                    is CallLogItem.CallTypeItem -> when (sort.callType) {
                        CallType.NONE -> callRepository.getPastCalls(
                            startTime,
                            null,
                            length,
                            null,
                            simPair.first.subscriptionIds,
                            simPair.first.simNormalizedPhones,
                            simPair.second.subscriptionIds,
                            simPair.second.simNormalizedPhones,
                            notShow,
                            workspaceManager.getActiveWorkspaceIdValue()
                        )

                        else -> callRepository.getPastCalls(
                            startTime,
                            null,
                            length,
                            sort.callType,
                            simPair.first.subscriptionIds,
                            simPair.first.simNormalizedPhones,
                            simPair.second.subscriptionIds,
                            simPair.second.simNormalizedPhones,
                            notShow,
                            workspaceManager.getActiveWorkspaceIdValue()
                        )
                    }

                    is CallLogItem.DateRangeItem ->
                        callRepository.getPastCalls(
                            startTime,
                            sort.start.time,
                            length,
                            null,
                            simPair.first.subscriptionIds,
                            simPair.first.simNormalizedPhones,
                            simPair.second.subscriptionIds,
                            simPair.second.simNormalizedPhones,
                            notShow,
                            workspaceManager.getActiveWorkspaceIdValue()
                        )

                    CallLogItem.PlaceholderItem,
                    CallLogItem.DividerItem ->
                        callRepository.getPastCalls(
                            startTime,
                            null,
                            length,
                            null,
                            simPair.first.subscriptionIds,
                            simPair.first.simNormalizedPhones,
                            simPair.second.subscriptionIds,
                            simPair.second.simNormalizedPhones,
                            notShow,
                            workspaceManager.getActiveWorkspaceIdValue()
                        )
                }
            }
            .map { calls -> CallLogDateGrouper.filterItems(calls) }
            .map { calls -> mergeDuplicateCalls(calls) }
    }

    // Рекурсивная подзагрузка звонков для заполнения пустых страниц
    private fun loadCallsPage(
        sort: CallLogItem,
        start: Int,
        length: Int,
        callList: List<LocalCall>,
        minLength: Int,
        notShow: Boolean?
    ): Single<List<LocalCall>> {
        // Each round fetches one page at offset start. The offset advances by length, the number
        // of rows requested, no matter how many calls survive filtering and merging.
        val calls = getPureCalls(sort, start, length, notShow)

        return calls.flatMap { newItems ->
            // Используем ту же логику что и mergePageToStart
            val merged = newItems.toMutableList()
            // Each round merges the previous rounds' calls in front of the new page in a fresh
            // copy, leaving callList untouched.
            mergePageToStart(merged, callList)

            // The earlier rounds' calls are counted after boundary merging, so a joined boundary
            // entry counts once. A minLength of zero or less is met on the first round.
            val sufficient = merged.size >= minLength

            // newItems is the page after filterItems and mergeDuplicateCalls, so a page reduced to
            // nothing also ends loading, just as a page with no rows does.
            if (sufficient || newItems.isEmpty()) {
                // Достаточно данных или достигли конца
                Single.just(merged)
            } else {
                // Нужно загрузить еще
                loadCallsPage(sort, start + length, length, merged, minLength, notShow)
            }
        }
    }

    /**
     * Builds offset/limit query parameters from the filter. It logs when subscribed and again when
     * the raw rows arrive.
     */
    private fun getPureCalls(sort: CallLogItem, start: Int, length: Int, notShow: Boolean?): Single<List<LocalCall>> {
        return Single.fromCallable { simCardManager.getSimCardInfos() }
            .doOnSubscribe { log(LogCategory.CALLS, { "getPureCalls doOnSubscribe sort: $sort, start: $start, length: $length" }) }
            .flatMap { simPair ->
                val pairSim1 = simPair.first
                val pairSim2 = simPair.second

                // A DateRangeItem sets both time bounds in addition to offset and limit.
                // CallType.NONE and the placeholder/divider fallback produce identical parameters.
                val params: CallRepoQueryParams = when (sort) {
                    // По типу звонка (с SIM-фильтрацией)
                    is CallLogItem.CallTypeItem -> {
                        when (sort.callType) {
                            CallType.NONE -> CallRepoQueryParams(
                                offset = start,
                                limit = length,
                                notShow = notShow,
                                simSubIds = pairSim1.subscriptionIds,
                                simPhones = pairSim1.simNormalizedPhones,
                                allSimSubIds = pairSim2.subscriptionIds,
                                allSimPhones = pairSim2.simNormalizedPhones
                            )
                            else -> CallRepoQueryParams(
                                offset = start,
                                limit = length,
                                callType = sort.callType,
                                notShow = notShow,
                                simSubIds = pairSim1.subscriptionIds,
                                simPhones = pairSim1.simNormalizedPhones,
                                allSimSubIds = pairSim2.subscriptionIds,
                                allSimPhones = pairSim2.simNormalizedPhones
                            )
                        }
                    }
                    // По диапазону дат
                    is CallLogItem.DateRangeItem -> CallRepoQueryParams(
                            offset = start,
                            limit = length,
                            startTime = sort.start.time,
                            endTime = sort.end.time,
                            notShow = notShow,
                            simSubIds = pairSim1.subscriptionIds,
                            simPhones = pairSim1.simNormalizedPhones,
                            allSimSubIds = pairSim2.subscriptionIds,
                            allSimPhones = pairSim2.simNormalizedPhones
                        )
                    // Fallback
                    CallLogItem.PlaceholderItem,
                    CallLogItem.DividerItem -> CallRepoQueryParams(
                        offset = start,
                        limit = length,
                        notShow = notShow,
                        simSubIds = pairSim1.subscriptionIds,
                        simPhones = pairSim1.simNormalizedPhones,
                        allSimSubIds = pairSim2.subscriptionIds,
                        allSimPhones = pairSim2.simNormalizedPhones
                    )
                }
                // The logged count is the raw row count, taken before filterItems and
                // mergeDuplicateCalls shrink the list.
                callRepository.getCallsByFilter(params, workspaceManager.getActiveWorkspaceIdValue())
                    .doOnSuccess { calls -> log(LogCategory.CALLS, { "callRepository.getCalls ${calls.size}" }) }
            }
            .map { calls -> CallLogDateGrouper.filterItems(calls) }
            .map { calls -> mergeDuplicateCalls(calls) }
    }

    // Заполнить задачи для уже загруженных звонков
    private fun attachTasks(callsSingle: Single<List<LocalCall>>): Single<List<LocalCall>> {
        // Tasks are loaded only after the calls arrive, because the contact ids come from them.
        // The result is a list of copies, not the incoming objects.
        return callsSingle.flatMap { calls ->
            loadTasks(calls).subscribeOnDefaultSingle()
                .map { tasks -> attachTasksToCalls(calls, tasks) }
        }
    }

    // Загрузить задачи для списка звонков (пачками)
    private fun loadTasks(calls: List<LocalCall>): Single<List<Task2>> {
        // defer postpones collecting the ids until subscription, so the Single can be
        // re-subscribed against the same call list.
        return Single.defer {
            val contactUuids = calls.map { it.contactUuid }.distinct()
            // With no contacts, no task query is made at all.
            if (contactUuids.isEmpty()) {
                return@defer Single.just(emptyList())
            }
            // Example: 2000 distinct ids become batches of 989, 989 and 22. flatMapSingle may
            // combine batch results in any order, which is harmless because attachTasksToCalls
            // picks tasks by id and updatedAt. reduce yields a Maybe, and defaultIfEmpty turns it
            // back into a Single.
            Observable.fromIterable(contactUuids.chunked(989))
                .flatMapSingle { batch -> taskRepository.getTasksByContacts(batch) }
                .reduce { acc, batch -> acc + batch }
                .defaultIfEmpty(emptyList())
        }
    }

    // Привязать задачи к звонкам
    private fun attachTasksToCalls(calls: List<LocalCall>, tasks: List<Task2>): List<LocalCall> {
        // Each call scans the whole task list and keeps the task with the latest updatedAt whose
        // relation id equals its contactUuid. On a tie, maxByOrNull keeps the first one found, and
        // with no match the copy gets a null task.
        return calls.map { call ->
            val task = tasks
                .filter { task -> task.relation?.id == call.contactUuid }
                .maxByOrNull { task -> task.updatedAt }
            call.copy(task = task)
        }
    }

    override fun listOpcs(
        start: Int,
        length: Int,
        sort: SyncPeriod
    ): Single<List<PriceProposalWithContact>> {
        // The workspace id comes from activeWorkspaceIdSingle. The SyncPeriod variant alone
        // decides between the unbounded page query and the bounded query.
        return WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .flatMap { workspaceId ->
                val source = when (sort) {
                    is SyncPeriod.Unbounded -> {
                        // Both branches pass false as the last argument, so the two queries differ
                        // only in their date bounds.
                        proposalRepository.getPriceProposalsPage(workspaceId, start, length, false)
                    }
                    is SyncPeriod.Between -> {
                        proposalRepository.getPriceProposals(workspaceId, start, length, sort.start, sort.end, false)
                    }
                }
                source.doOnSuccess { list ->
                    AppLogger.logDebug("QUOTES", "DB loaded=${list.size} workspaceId=${workspaceId.take(8)}")
                }
            }
    }

    companion object {

    }
}
