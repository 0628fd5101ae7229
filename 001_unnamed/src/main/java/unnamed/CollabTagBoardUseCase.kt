/*
 * Builds board data that maps each tag column to the contact groups filed under it, with each
 * contact's tasks attached. The one-shot and observable variants each zip or combine three inputs:
 * a column list, a filtered contact list and all tasks. They pass these to buildBoardMap, which
 * groups contacts by tag title, drops contacts that have no link to that tag, passes each column's
 * groups through restoreLinks and then orders the columns. Contacts are filtered by the not-show
 * flag when one is given and by assigned email when the email list is non-empty. Column swaps can
 * start a full data sync after they complete.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CollabTagBoardUseCase(
    private val boardRepository: TagBoardRepository,
    private val taskRepository: TaskLocalRepository,
    private val syncUseCase: SyncUseCase,
    private val localContactRepository: ContactsRepository,
    private val workspaceManager: Provider<WorkspacePrefs>,
    private val notificationsUseCase: WorkspaceDataSync,
) : TaskTagRepository {
    companion object {
        /**
         * Converts stored column info into a CollabTag2 and logs the title and sync state at
         * verbose level on every call.
         */
        private fun CollabTagBoardColumnInfo.toTag(): CollabTag2 {
            ErrorLogger.instance.logVerbose("TAGS", "getAllColumnsInfo  ${title to isSynced}")
            return CollabTag2(uuid, nextUuid, title, color, isSynced, updatedAt, createdAt, sortType)
        }
    }

    /**
     * A full sync runs only when the caller passes true.
     */
    private fun triggerSync(sync: Boolean) {
        if (sync) {
            syncUseCase.syncAllData()
        }
    }

    /**
     * The sync starts only after the Completable completes; an error skips it because doOnComplete
     * does not fire.
     */
    private fun Completable.runSync(sync: Boolean) = doOnComplete { triggerSync(sync) }

    override fun swapColumns(columnId1: String, columnId2: String, sync: Boolean): Completable =
            boardRepository.swapColumns(columnId1, columnId2).runSync(sync)

    override fun fetchTasksByTag(
        tags: List<CollabTag2>,
        notShow: Boolean?,
        showAssigned: Boolean,
        filterAssignedEmails: List<String>
    ): Single<Map<CollabTag2, List<ContactTasksGroup>>> {
        // Unlike getTasksByTag, the given tags serve as both the columns and their order, and
        // contacts come from getFilteredTags for those tags.
        return Single.zip(
            Single.just(tags),
            localContactRepository.getFilteredTags(tags, showAssigned)
                    .map { item ->
                        var filteredItem = item
                        // A null notShow keeps all contacts; true or false keeps only those whose
                        // isAttrNotShow matches it.
                        if (notShow != null) {
                            filteredItem = filteredItem.filter { notShow == it.contact.contact.isAttrNotShow }
                        }
                        // An empty email list means no assignee filter is applied.
                        if (filterAssignedEmails.isNotEmpty()) {
                            filteredItem = filteredItem.filter { filterAssignedEmails.contains(it.contact.assignedMember.assignedEmail) }
                        }
                        filteredItem
                    }
                    .subscribeOnDefaultSingle(),
            taskRepository.getAllTasks().subscribeOnDefaultSingle()
        ) { columns: List<CollabTag2>,
            contactData: List<ContactWithCollabTags2>,
            tasks: List<Task2> ->
            buildBoardMap(tags, columns, contactData, tasks)
        }
    }

    /**
     * tags decides which columns exist, while tagsOrder only decides the order they appear in.
     */
    private fun buildBoardMap(
        tagsOrder: List<CollabTag2>?,
        tags: List<CollabTag2>,
        contacts: List<ContactWithCollabTags2>,
        tasks: List<Task2>,
    ): Map<CollabTag2, List<ContactTasksGroup>> {
        val boardMap =
                tags.associateWith { tag ->
                        contacts
                                .filter {
                                    // Membership is matched by tag title, not uuid, so two tags
                                    // with the same title both receive the contact.
                                    it.contact.contact.tags!!.map { tag -> tag.title }
                                            .contains(tag.title)
                                }
                                .map { it.contact to it.findTagLink(tag) }
                                .mapNotNull { (contact, link) ->
                                    val tagLink = link ?: return@mapNotNull null
                                    // A task is attached when its relation id equals the contact
                                    // uuid; tasks with no relation land in no group.
                                    val contactTasks = tasks.filter { it.relation?.id == contact.contact.uuid }
                                    // Each group takes the link's createdAt, uuid and nextUuid and
                                    // wraps a data-class copy of the contact that carries only its
                                    // own tasks.
                                    ContactTasksGroup(contact.copy(contact = contact.contact.copy(tasks = contactTasks)),
                                        tagLink.createdAt,
                                        tagLink.uuid,
                                        tagLink.nextUuid
                                    )
                                }
                                .let { contactWithTags -> contactWithTags.restoreLinks() }
                }
        val orderedBoardMap = mutableMapOf<CollabTag2, List<ContactTasksGroup>>()

        // With an order list, columns whose uuid appears in it come first in that order, then
        // every leftover column in boardMap key order; uuids that match no column are ignored.
        // Example: order [B, A] over columns A, B, C gives B, A, C.
        if (!tagsOrder.isNullOrEmpty()) {
            val updatedBoardMapKeys = boardMap.keys.toMutableList()
            tagsOrder.forEach {
                val column = updatedBoardMapKeys.find { column -> column.uuid == it.uuid }
                if (column != null) {
                    orderedBoardMap[column] = boardMap[column] ?: emptyList()
                    // Removing the matched column keeps it out of the leftover loop and stops a
                    // duplicate uuid in tagsOrder from matching it again.
                    updatedBoardMapKeys.remove(column)
                }
            }

            updatedBoardMapKeys.forEach { column ->
                orderedBoardMap[column] = boardMap[column] ?: emptyList()
            }
        } else {
            // Columns with the most contacts come first
            boardMap.keys.sortedWith { o1, o2 ->
                        (if (boardMap[o2] == null) 0 else boardMap[o2]!!.size).compareTo(
                            (if (boardMap[o1] == null) 0 else boardMap[o1]!!.size)
                        )
                    }
                    .forEach { column -> orderedBoardMap[column] = boardMap[column] ?: emptyList() }
        }

        // mutableMapOf yields a LinkedHashMap, whose insertion order is how the chosen column
        // order reaches callers.
        return orderedBoardMap
    }

    /**
     * Columns come from the current workspace. The tags argument only sets their order, and an
     * empty list falls back to sorting by count.
     */
    override fun getTasksByTag(
        tags: List<CollabTag2>,
        notShow: Boolean?,
        showAssigned: Boolean,
        filterAssigned: List<String>,
    ): Single<Map<CollabTag2, List<ContactTasksGroup>>> =
            Single.zip(
                loadTags().subscribeOnDefaultSingle(),
                localContactRepository.getTagsAssignedFlag(showAssigned)
                    .map { data ->
                        var filteredData = data
                        if (notShow != null) {
                            filteredData = filteredData.filter { notShow == it.contact.contact.isAttrNotShow }
                        }
                        if (filterAssigned.isNotEmpty()) {
                            filteredData = filteredData.filter { filterAssigned.contains(it.contact.assignedMember.assignedEmail) }
                        }
                        filteredData
                    }
                    .subscribeOnDefaultSingle(),
                taskRepository.getAllTasks().subscribeOnDefaultSingle()
            ) { columns: List<CollabTag2>,
                data: List<ContactWithCollabTags2>,
                tasks: List<Task2> ->
                buildBoardMap(tags, columns, data, tasks)
            }

    /**
     * The columns are a single fixed emission while contacts and tasks re-emit on change, and
     * combineLatest builds no board until all three have emitted once.
     */
    override fun observeTasksByTag(
        columns: List<CollabTag2>,
        notShow: Boolean?,
        showAssigned: Boolean,
        filterAssignedEmails: List<String>
    ): Observable<Map<CollabTag2, List<ContactTasksGroup>>> {
        val timer = ElapsedTimer()
        val column = Observable.just(columns)
        val contacts = localContactRepository.observeTagsAssigned(columns, showAssigned)
            .doOnSubscribe {
                // Resetting on subscribe makes each logged value the time from subscribing to that
                // contact emission.
                timer.reset()
            }
            .doOnNext {
                ErrorLogger.instance.logVerbose(
                    "CollabTagBoardUseCase",
                    "observeAllContactAssignedWithCollabTags: NEXT: ${timer.elapsed()}"
                )
            }
            .map {
                var resultData = it

                if (notShow != null) {
                    resultData = resultData.filter { data -> notShow == data.contact.contact.isAttrNotShow }
                }

                if (filterAssignedEmails.isNotEmpty()) {
                    resultData = resultData.filter { data ->
                        filterAssignedEmails.contains(data.contact.assignedMember.assignedEmail)
                    }
                }

                resultData
            }
            .distinctUntilChanged()
            .subscribeOnDefaultObservable()
        // distinctUntilChanged on each input and on the combined result skips rebuilds and
        // emissions when the new data equals the last.
        val tasks = taskRepository.observeAllTasks()
            .distinctUntilChanged()
            .subscribeOnDefaultObservable()
        return Observable.combineLatest(
            column,
            contacts,
            tasks
        ) { tags: List<CollabTag2>,
            data: List<ContactWithCollabTags2>,
            tasks: List<Task2> ->
                buildBoardMap(columns, tags, data, tasks)
        }.distinctUntilChanged()
    }

    /**
     * Copies each contact's uniqueId from the contact with the same uuid in the previous board;
     * contacts with no match keep their current id.
     */
    override fun restoreUniqueIds(
        boardData: List<CollabTagBoardColumn2>,
        previousBoardData: List<CollabTagBoardColumn2>
    ) {
        boardData.forEach { column ->
            column.contacts.forEach { contact ->
                val contactItem =
                        findItemByContactUuid(contact.uuid, previousBoardData)

                contactItem?.let { contact.uniqueId = it.uniqueId }
            }
        }
    }

    /**
     * Columns are flattened in order, so if a contact appears in several columns, the first match
     * wins.
     */
    private fun findItemByContactUuid(uuid: String, columns: List<CollabTagBoardColumn2>) = columns
        .flatMap { it.contacts }
        .find { it.uuid == uuid }

    fun loadTags(): Single<List<CollabTag2>> {
        // The workspace id is read when loadTags is called, so the columns come from whichever
        // workspace is active at that moment.
        val currentWorkspaceId = WorkspaceUtils.currentActiveWorkspaceId(workspaceManager.get())
        return boardRepository.getColumnsForWorkspace(currentWorkspaceId)
                .mapSingleList { it.toTag() }
    }
}
