/*
 * Shows a tag board that loads in pages and feeds the results into TagBoardViewModel.
 * showBoardItem asks boardLoader for the whole board, using a copy of the current columns and the
 * assignee filter, then publishes the result. showProgress watches scrolling and calls
 * onLoadMoreColumns near the end of the loaded columns. onLoadMoreColumns fetches the next page
 * and appends it. Paging state lives in boardLoader, and setPagingState writes it there and to a
 * local copy. Requests are skipped when userSettings.isEligible() is false, and execute() cancels
 * every subscription that is still running.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Acts as a BoardView2: the view reports scroll position through showProgress and asks for board
 * content through showBoardItem.
 */
class BoardPresenter(
    private val viewModel: TagBoardViewModel,
    private val userSettings: UserSessionStorage,
    // Responsible for pagination & filtering logic
    private val boardLoader: TagBoardPager,
    private val filterByAssignedDelegate: WorkspaceMembersPresenter,
) : BoardView2 {

    /**
     * Both the board load and the next-page load send their Single through this one gate's
     * gateSingle before subscribing.
     */
    private val dataSource = ValveSourceGate()

    /**
     * Set to true when a next-page request starts, and back to false on success, on error or on
     * disposal. showProgress checks it so a second page load does not start while one is running.
     */
    private var isLoadingNextPage: Boolean = false

    /**
     * Reads boardLoader.pagingState on every access instead of caching it, so changes made inside
     * the loader are seen here too.
     */
    private val loaderPagingState: TagBoardPager.PagingState
        get() = boardLoader.pagingState

    companion object {

        /**
         * Writes one multi-line info log. It covers the loaded columns and, when actions exist,
         * the new columns, current columns and deleted position from changeTagBoardDM. When
         * actions are null, those parts print as "null".
         */
        fun logBoardDetails(
            boardDataNew: TagBoardView.TagBoardColumns,
            boardActions: TagBoardActions?
        ) {
            val msg = "onSuccess: " +
                    "\n boardDataNew: ${formatColumns(boardDataNew.data)}" +
                    "\n boardActions: " + (boardActions?.hashCode()) +
                    "\n new :: ${boardActions?.changeTagBoardDM?.newColumns?.let { formatColumns(it) }}" +
                    " \n currentColumns :: ${boardActions?.changeTagBoardDM?.currentColumns?.let {
                        formatColumns(
                            it
                        )
                    }}" +
                    "\n deleted :: ${boardActions?.changeTagBoardDM?.deleteColumnPosition}"
            AppLogger.logInfo("TAGS", msg)

        }
    }


    /**
     * Logs the time from the request to the gate's emission. It runs for any Resource, Error
     * included, before the hop to the main thread. For example, a start at 1000 ms and an emission
     * at 1350 ms log time = 350.
     */
    private class DisplayTimeConsumer(private val startTime: Long) :
        Consumer<Resource<Pair<TagBoardView.TagBoardColumns, TagBoardActions?>>> {
        override fun accept(resource: Resource<Pair<TagBoardView.TagBoardColumns, TagBoardActions?>>) {
            val displayTime = System.currentTimeMillis() - startTime
            AppLogger.logInfo("TAG_BOARD", "loadBoard : DISPLAY :: time = $displayTime")
        }
    }

    /**
     * A mirror of the loader's paging state, written together with it in setPagingState.
     */
    private var pagingState = TagBoardPager.PagingState.empty

    /**
     * The latest subscription of each kind is kept so that a new request can dispose the previous
     * one before it starts.
     */
    private var boardDisposable: Disposable? = null
    private var nextPageDisposable: Disposable? = null
    /**
     * Also collects every subscription through addDisposable. clear() disposes them but leaves the
     * composite open, so later loads can still be added.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Disposing a page load that is still running fires its doOnDispose, which resets
     * isLoadingNextPage.
     */
    override fun execute() {
        disposables.clear()
    }

    /**
     * Returns the same disposable so it can be chained with let and stored in boardDisposable or
     * nextPageDisposable.
     */
    private fun addDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /**
     * True when boardLoader reports that the column index lies in its current page. Only then does
     * scrolling trigger a page load.
     */
    private fun isLastPage(currentPage: Int): Boolean {
        return boardLoader.isInCurrentPage(currentPage)
    }

    /**
     * A load starts only if there is more than one page, no load is running, the column is in the
     * loader's current page and it sits exactly four before the end. With total = 20, current = 16
     * triggers it, but 15 or 17 does not.
     */
    override fun showProgress(current: Int, total: Int) {
        AppLogger.logInfo("TAGS", "onScrolledToColumn: $current : $total : $loaderPagingState")
        if (loaderPagingState.totalPages > 1) {
            AppLogger.logInfo("TAGS", "onScrolledToColumn: 0 $isLoadingNextPage :: isLastPage : ${isLastPage(current)} :: pagingState $loaderPagingState")
            if (!isLoadingNextPage && isLastPage(current) && total - current == 4) {
                AppLogger.logInfo("TAGS", "onScrolledToColumn: 1")
                onLoadMoreColumns()
            }
        }
    }

    /**
     * The view model is not touched here, so the board keeps what it showed before the error.
     */
    private fun onBoardLoadError(error: Throwable) {
        CrashReporter.recordException(error)
        AppLogger.logError("getAllContactsWithTags", throwable = error)
    }

    private fun onBoardLoaded(data: Pair<TagBoardView.TagBoardColumns, TagBoardActions?>) {
        val (boardDataNew, boardActions) = data
        logBoardDetails(boardDataNew, boardActions)
        // A copy, so that addAll in onNextPageLoaded does not change the list held by
        // boardDataNew, which is also handed to boardLiveData.
        viewModel.columns = ArrayList(boardDataNew.data)
        viewModel.isLastPageLoaded = boardDataNew.addNewColumn

        // When actions exist, they are published before updateItem, so the change description is
        // already in place when the board update is posted. Without actions, setItem replaces the
        // board.
        if (boardActions != null) {
            viewModel.actionsLiveData.value = (boardActions)
            AppLogger.logInfo("TAGS", "====boardLiveData.updateHolder: ${boardDataNew.data.size} ::: ${formatColumns(boardDataNew.data)}")
            viewModel.boardLiveData.updateItem(boardDataNew)
        } else {
            AppLogger.logInfo("TAGS", "====boardLiveData.setHolderValue: ${boardDataNew.data.size} ::: ${formatColumns(boardDataNew.data)}")
            viewModel.boardLiveData.setItem(boardDataNew)
        }
    }

    override fun showBoardItem(boardItemToShow: TagBoardView.BoardItemToShow?) {
        // The previous load is disposed before the eligibility check, so even a request that is
        // skipped cancels the one still pending.
        boardDisposable?.dispose()

        if (!userSettings.isEligible()) {
            AppLogger.logDebug("TAGS", "loadBoard  -> skip")
            return
        }

        val startTime = System.currentTimeMillis()
        // A snapshot of columns at request time is sent to the loader.
        val columns = ArrayList(this.viewModel.columns)
        // The same handler takes both stream failures and Resource.Error results.
        val onError = ::onBoardLoadError
        val onSuccess: (Pair<TagBoardView.TagBoardColumns, TagBoardActions?>) -> Unit =
            { this.onBoardLoaded(it) }
        AppLogger.logInfo("TAG_BOARD", "======loadBoard")
        // The filter flag is true only in FilterMode.FILTER. The member keys are passed either
        // way.
        val loadBoardView = boardLoader.loadBoardView(
            columns,
            this.loaderPagingState,
            boardItemToShow,
            filterByAssignedDelegate.getState() == FilterMode.FILTER,
            filterByAssignedDelegate.getAllKeys().toList()
        )
        // Loading results are ignored. Stream errors and Resource.Error both reach
        // onBoardLoadError. The gate delivers on an io thread; the LiveData are set on the main one.
        this.boardDisposable = loadBoardView
            .let { this.dataSource.gateSingle(it) }
            .doOnSuccess(DisplayTimeConsumer(startTime))
            .onErrorSingle()
            .observeOnMain()
            .subscribeBy(onError) { resource ->
                when (resource) {
                    is Resource.Success -> onSuccess(resource.data)
                    is Resource.Error -> onError(resource.error)
                    is Resource.Loading -> {}
                }
            }
            .let(::addDisposable)
    }

    /**
     * Loads the next page of columns.
     * Invoked from [showProgress] when the scrolled column is four columns before the last loaded one.
     */
    fun onLoadMoreColumns() {
        AppLogger.logInfo("TAGS", "onLoadMoreColumns")
        // The old request's doOnDispose resets isLoadingNextPage before this request sets it
        // again.
        nextPageDisposable?.dispose()
        if (!userSettings.isEligible()) {
            AppLogger.logDebug("TAGS", "onLoadMoreColumns  -> skip")
            return
        }
        // Locks on the same monitor as onNextPageLoaded, so reading the page index and advancing
        // it cannot interleave.
        synchronized(this) {
            // currentPage serves as the index into boardLoader.pages of the page to fetch. For
            // example, with totalPages 3 and currentPage 1, pages[1] is loaded.
            val nextPageIndex = loaderPagingState.currentPage
            // Skipped when currentPage has reached totalPages, or when pages holds fewer entries
            // than the index.
            if (nextPageIndex >= loaderPagingState.totalPages || boardLoader.pages.size < nextPageIndex) {
                // No further page to load
            } else {
                AppLogger.logInfo("TAGS", "loadNextPage : nextPageIndex : $nextPageIndex")

                // The loader gets the next page's columns and the column data of every page.
                val list = boardLoader.pages[nextPageIndex].data
                val list1 = boardLoader.pages.map { it.data }
                AppLogger.logInfo("TAGS", "loadNextPage: ${list.map { it.title }}")
                // Set before subscribing so that showProgress sees a load in progress right away.
                this.isLoadingNextPage = true
                nextPageDisposable = boardLoader.loadMoreBoardView(
                    list1,
                    list,
                    filterByAssignedDelegate.getState() == FilterMode.FILTER,
                    filterByAssignedDelegate.getAllKeys().toList()
                )
                    .let { dataSource.gateSingle(it) }
                    .onErrorSingle()
                    .observeOnMain()
                    .doOnDispose { this.isLoadingNextPage = false }
                    .subscribeBy(::onNextPageError) { resource ->
                        when (resource) {
                            is Resource.Success -> onNextPageLoaded(resource.data)
                            is Resource.Error -> onNextPageError(resource.error)
                            is Resource.Loading -> {}
                        }
                    }
                    .let(::addDisposable)
            }
        }
    }

    /**
     * Resets the flag without advancing currentPage, so a later scroll retries the same page.
     */
    private fun onNextPageError(error: Throwable) {
        this.isLoadingNextPage = false
        CrashReporter.recordException(error)
        AppLogger.logError("Error", "Error", error)
    }

    /**
     * The flag is reset before the lock is taken. Inside the lock, currentPage advances by one;
     * for example, 1 of 3 becomes 2 of 3, so lastPage is false.
     */
    private fun onNextPageLoaded(result: List<CollabTagBoardColumn2>) {
        this.isLoadingNextPage = false
        synchronized(this) {
            setPagingState(
                this.loaderPagingState.copy(
                    currentPage = this.loaderPagingState.currentPage + 1
                )
            )
            AppLogger.logInfo("PAGE", "pagingState 1: $loaderPagingState :: onLoadMoreColumns")

            // The last page is reached when currentPage equals totalPages, e.g. 3 of 3.
            // isLastPageLoaded follows it, as onBoardLoaded sets it from addNewColumn.
            val lastPage = this.loaderPagingState.currentPage == this.loaderPagingState.totalPages
            this.viewModel.isLastPageLoaded = lastPage
            // Appending here means the next showBoardItem snapshot includes the columns loaded
            // page by page.
            this.viewModel.columns.addAll(result)
            viewModel.columnPages.value = (TagBoardView.TagBoardColumnPage(result, lastPage))
        }
    }

    private fun setPagingState(value: TagBoardPager.PagingState) {
        this.boardLoader.pagingState = value
        this.pagingState = value
    }
}
