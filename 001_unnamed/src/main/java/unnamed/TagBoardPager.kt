/*
 * Loads the tag board one page of 16 columns at a time. loadBoardView fetches tasks grouped by tag
 * and zips them with the contacts map and the device contacts. When the zip emits, it replaces the
 * shared pages and pagingState through TripleCombiner, then runs BoardMapLoader, SortTagsByOrder,
 * BoardDataMapper and BoardResultMapper in turn to build the visible columns and actions.
 * loadMoreBoardView fetches only the tags of one page and sorts them by column order. It leaves
 * the paging state alone. isInCurrentPage reads the pagingState stored by the last loadBoardView.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.Singles
import unnamed.TagBoardView.BoardItemToShow
import unnamed.TagBoardView.TagBoardColumns

class TagBoardPager(
    private val tagBoardUseCase: TaskTagRepository,
    private val tagBoardConverter: TagBoardConverter,
    private val deviceContactRepository: ContactRepository2,
    private val callRepository: CallRepository2
) {
    /**
     * Rebuilt in updatePagingState from every tag returned by the last loadBoardView; the cleared
     * list is refilled inside the same lock.
     */
    val pages = mutableListOf<ColumnPage>()
    /**
     * Stays at the empty (0, 0) state until the first loadBoardView zip emits.
     */
    var pagingState = PagingState.empty

    private object ContactMapper : Function<List<ContactLastCallInfo>, Map<String, ContactLastCallInfo>> {
        /**
         * Keyed by contactUuid; if two entries share a uuid, the later one in the list wins.
         */
        override fun apply(list: List<ContactLastCallInfo>): Map<String, ContactLastCallInfo> =
            list.associateBy { it.contactUuid }
    }

    fun observeContactsMap(): Single<Map<String, ContactLastCallInfo>> =
        callRepository.getAllContacts()
            .map(ContactMapper)
            .doOnSuccess { AppLogger.instance.logInfo("TAGS", "getLastBoardContactsCallDates : SUBSCRIBE") }

    fun loadBoardView(
        data: List<CollabTagBoardColumn2>,
        pagingState: PagingState,
        boardItemToShow: BoardItemToShow?,
        showAssigned: Boolean,
        filterAssignedEmails: List<String>
    ): Single<Pair<TagBoardColumns, TagBoardActions?>> {

        with(AppLogger.instance) {
            logInfo("TAGS", "loadBoardView :: ${data.map { it.toTagEntity().title to it.toTagEntity().isSynced }}")
            logInfo(
                "TAGS",
                "loadBoardView :: ${data.size} :: ${formatColumns(data)} :: ${pagingState.currentPage} : ${pagingState.totalPages}"
            )
            // Logger4 receives a lambda, so the filter text is built only when that logger
            // evaluates it.
            Logger4.log(LogTag.TAG_BOARD) { describeFilter(showAssigned, filterAssignedEmails) }
        }

        return tagBoardUseCase
            .getTasksByTag(
                data.map { it.toTagEntity() },
                notShow = false,
                showAssigned,
                filterAssignedEmails
            )
            .timeSingle(msg = "getAllContactsWithTags")
            .doOnSubscribe { AppLogger.instance.logInfo("TAGS", "loadBoardView : SUBSCRIBE") }
            .run {
                // The paging side effect runs inside the zip combiner, so it happens only after
                // all three sources succeed; if any source fails, pages and pagingState stay
                // unchanged.
                Single.zip(
                    subscribeOnDefaultSingle(),
                    observeContactsMap().subscribeOnDefaultSingle(),
                    deviceContactRepository.getDeviceContacts().subscribeOnDefaultSingle(),
                    TripleCombiner { updatePagingState(pagingState, it) }
                )
            }
            .flatMap(BoardMapLoader(pagingState,this,data,boardItemToShow))
            .doOnSuccess { with(AppLogger.instance) { logInfo("TAGS", "loadBoardView : SUCCESS: ${it.first.data.map { it.title to it.isSynced }}") } }
    }

    /**
     * Positions are 1-based: with currentPage 2, only positions 17 to 32 match.
     */
    fun isInCurrentPage(current: Int) =
        current > (((pagingState.currentPage - 1) * TAG_BOARD_COLUMN_PER_PAGE)) && current <= (pagingState.currentPage * TAG_BOARD_COLUMN_PER_PAGE)

    class BoardMapLoader(private val pagingState: PagingState,private val tagBoardPager: TagBoardPager,
                         private val data: List<CollabTagBoardColumn2>,private val boardItemToShow: BoardItemToShow?
    ):Function<Triple<Map<CollabTag2, List<ContactTasksGroup>>, Map<String, ContactLastCallInfo>, List<SimpleDeviceContact>>,
            SingleSource<out Pair<TagBoardColumns, TagBoardActions?>>> {
        override fun apply(triple: Triple<Map<CollabTag2, List<ContactTasksGroup>>, Map<String, ContactLastCallInfo>, List<SimpleDeviceContact>>)
                : SingleSource<out Pair<TagBoardColumns, TagBoardActions?>> {
            val boardMap = triple.first
            val contactsMap = triple.second
            val deviceContacts = triple.third

            AppLogger.instance.logInfo("TAGS", "boardMap  ${boardMap.keys.map { it.title to it.isSynced }}")
            // A page number of 0 or below, as in PagingState.empty, is treated as page 1.
            val currentPage = if (pagingState.currentPage > 0) pagingState.currentPage else 1
            val size = boardMap.size
            // true when every column of the board falls within the pages shown so far
            val isTotal = size <= currentPage * TAG_BOARD_COLUMN_PER_PAGE
            AppLogger.instance.logInfo("TAGS", "loadBoardView : isTotal: $isTotal")

            val indexByCard = TagBoardConverter.indexByUuidFromMap(boardMap)

            AppLogger.instance.logInfo("TAGS", "boardMap  $boardMap")
            // The sort puts entries in column order before takeFirst is given currentPage * 16 (32
            // on page 2). Putting them back into a HashMap loses that order again, which is why
            // SortTagsByOrder re-sorts after conversion.
            val boardMapNew = boardMap.entries.toList()
                .sortedWith(OrderComparator(indexByCard))
                .takeFirst(currentPage * TAG_BOARD_COLUMN_PER_PAGE)
                .associateTo(HashMap<CollabTag2, List<ContactTasksGroup>>()) { it.key to it.value }

            return tagBoardPager.tagBoardConverter.convertToColumns(boardMapNew, contactsMap, deviceContacts)
                .map(SortTagsByOrder(indexByCard))
                .map(BoardDataMapper(tagBoardPager,data,boardMap,contactsMap,deviceContacts))
                .map(BoardResultMapper(isTotal, boardItemToShow))
        }

    }

    class SortTagsByOrder(private val indexByCard: Map<String, Int>):Function<List<CollabTagBoardColumn2>, List<CollabTagBoardColumn2>>{
        override fun apply(list: List<CollabTagBoardColumn2>): List<CollabTagBoardColumn2> =
            TagBoardConverter.sortByOrder(list, indexByCard)
    }

    class BoardDataMapper(private val tagBoardPager: TagBoardPager,private val data: List<CollabTagBoardColumn2>,
                          private val boardMap: Map<CollabTag2, List<ContactTasksGroup>>,private val contactsMap: Map<String, ContactLastCallInfo>,
                          private val deviceContacts: List<SimpleDeviceContact>
    ):Function<List<CollabTagBoardColumn2>, Pair<List<CollabTagBoardColumn2>, TagBoardActions?>>{
        override fun apply(list: List<CollabTagBoardColumn2>): Pair<List<CollabTagBoardColumn2>, TagBoardActions?> {
            AppLogger.instance.logInfo("TAGS", "boardDataNew  ${list.map { it.title to it.isSynced}}")
            // buildBoardData receives the full input columns and the untrimmed boardMap along with
            // the trimmed, sorted column list.
            return tagBoardPager.tagBoardConverter.buildBoardData(data, boardMap, contactsMap, deviceContacts,list)
        }

    }
    class BoardResultMapper(private val isTotal: Boolean,private val boardItemToShow: BoardItemToShow?)
        :Function<Pair<List<CollabTagBoardColumn2>, TagBoardActions?>, Pair<TagBoardColumns, TagBoardActions?>>{
        override fun apply(templ: Pair<List<CollabTagBoardColumn2>, TagBoardActions?>): Pair<TagBoardColumns, TagBoardActions?> {
            val (boardData,actions) = templ
            // addNewColumn is true only when isTotal holds; null actions stay null.
            return TagBoardColumns(boardData, isTotal, boardItemToShow) to actions?.copy(addNewColumn = isTotal, boardItemToShow = boardItemToShow)
        }

    }

    class OrderComparator(private val indexByCard: Map<String, Int>):Comparator<Map.Entry<CollabTag2, List<ContactTasksGroup>>>{
        /**
         * Tags with no index get -1, so they sort ahead of every indexed tag.
         */
        override fun compare(o1: Map.Entry<CollabTag2, List<ContactTasksGroup>>, o2: Map.Entry<CollabTag2, List<ContactTasksGroup>>): Int =
            compareValues(indexByCard[o1.key.uuid] ?: -1,indexByCard[o2.key.uuid] ?: -1)
    }

    class TripleCombiner(private val onMap: (Map<CollabTag2, List<ContactTasksGroup>>) -> Unit)
        :Function3<Map<CollabTag2, List<ContactTasksGroup>>, Map<String, ContactLastCallInfo>, List<SimpleDeviceContact>,
            Triple<Map<CollabTag2, List<ContactTasksGroup>>, Map<String, ContactLastCallInfo>, List<SimpleDeviceContact>>>{
        override fun apply(t1: Map<CollabTag2, List<ContactTasksGroup>>, t2: Map<String, ContactLastCallInfo>, t3: List<SimpleDeviceContact>
        ): Triple<Map<CollabTag2, List<ContactTasksGroup>>, Map<String, ContactLastCallInfo>, List<SimpleDeviceContact>> {
            // Runs the paging side effect with the board map before passing all three values on
            // unchanged.
            onMap(t1)
            return Triple(t1,t2,t3)
        }

    }

    private fun updatePagingState(
        pagingState: PagingState,
        map: Map<CollabTag2, List<ContactTasksGroup>>
    ) {
        // The combiner can run on whichever thread completes the zip, so the lock keeps the
        // pagingState and pages replacement together.
        synchronized(this) {
            val pages = buildPages(map)
            val currentPage = if (pagingState.currentPage > 0) pagingState.currentPage else 1
            AppLogger.instance.logInfo("TAG_BOARD", "currentPage: $currentPage")
            // The page number comes from the caller's state, and the total comes from the freshly
            // built pages.
            this.pagingState = PagingState(currentPage, pages.size)
            AppLogger.instance.logInfo("TAG_BOARD", "pagingState: ${this.pagingState}")
            // Here the bare pagingState is the parameter, not the field just assigned.
            AppLogger.instance.logInfo("PAGE", "pagingState 2: $pagingState :: loadBoardView")
            this.pages.clear()
            this.pages.addAll(pages)
        }
    }

    /**
     * Example: 40 tags chunk into pages of 16, 16 and 8, so totalPages becomes 3.
     */
    fun buildPages(boardMap: Map<CollabTag2, List<ContactTasksGroup>>)
            : List<ColumnPage> =
        boardMap.keys.toList().restoreLinks()
            .chunked(TAG_BOARD_COLUMN_PER_PAGE)
            .map { ColumnPage(it) }
            .also { pages -> AppLogger.instance.logDebug("TAG_BOARD", "Pages:\n${pages.formatPages()}") }

    data class ColumnPage(val data: List<CollabTag2>)

    data class PagingState(val currentPage: Int, val totalPages: Int) {

        companion object {
            val empty = PagingState(0, 0)
        }
    }

    /**
     * The columns argument only supplies the order used for sorting, while pageData chooses which
     * tags are fetched.
     */
    fun loadMoreBoardView(
        columns: List<List<CollabTag2>>,
        pageData: List<CollabTag2>,
        showAssigned: Boolean,
        filterAssignedEmails: List<String>
    ): Single<List<CollabTagBoardColumn2>> {
        return tagBoardUseCase.fetchTasksByTag(
            pageData,
            notShow = false,
            showAssigned,
            filterAssignedEmails
        )
            .doOnSubscribe { AppLogger.instance.logInfo("TAGS", "loadMoreBoardView : SUBSCRIBE") }
            .run {
                Singles.zip(
                    subscribeOnDefaultSingle(),
                    observeContactsMap().subscribeOnDefaultSingle(),
                    deviceContactRepository.getDeviceContacts().subscribeOnDefaultSingle()
                )
            }
            .flatMap {
            val boardMap = it.first
            val contactsMap = it.second
            val deviceContacts = it.third
            // Unlike loadBoardView, the result is not trimmed or wrapped and carries no actions.
            tagBoardConverter.convertToColumns(boardMap, contactsMap, deviceContacts)
                .map { TagBoardConverter.sortByOrder(it, TagBoardConverter.indexByUuid(columns)) }
        }
            .doOnSuccess { AppLogger.instance.logInfo("TAGS", "loadMoreBoardView : SUCCESS: ${it.size}") }
    }

    companion object {
        /**
         * Sets the page size, and with it the page ranges in isInCurrentPage, the trimming in
         * BoardMapLoader and the chunking in buildPages.
         */
        private const val TAG_BOARD_COLUMN_PER_PAGE = 16

        fun describeFilter(showAssigned: Boolean, filterAssignedEmails: List<String>) =
            "showAssigned : $showAssigned filterAssignedEmails $filterAssignedEmails"
    }
}
