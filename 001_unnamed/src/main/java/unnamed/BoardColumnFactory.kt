/*
 * Builds the columns of BoardFragment's board view and their headers. Each create method makes a
 * column adapter, starts it with an empty item list, inflates a header whose clicks go to
 * fragment.viewModel, attaches the adapter to boardView by appending or inserting, and sets a
 * selection listener that scrolls the board. Regular columns get an editable title: a touch stamps
 * lastTouchTime, and the focus listener uses that stamp to tell a tap from other focus changes
 * before starting a rename and switching toolbarHelper to the selection toolbar.
 */
package unnamed

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import com.woxthebox.draglistview.addColumn
import com.woxthebox.draglistview.insertColumn

class BoardColumnFactory(
    private val fragment: BoardFragment,
    private val toolbarHelper: BoardToolbarController
) {
    /**
     * Shared by every regular column header this factory builds; written by the title's touch
     * listener and read when a title gains focus.
     */
    private var lastTouchTime = 0L

    /**
     * Builds a contact column for the given board column. A negative position, the default -1,
     * appends it after the existing columns; any other value inserts it at that index.
     */
    fun createColumn(column: CollabBoardColumn3, position: Int = -1): BoardContactAdapter =
        BoardContactAdapter(
            column.uuid, column.title,
            fragment.tagsUtils,
            fragment.taskViewStateAdapter,
            fragment.contactDisplayUtils,
            fragment.viewModel,
            fragment.binding.searchToolbarView
        ).apply adapter@{
            setItemList(ArrayList())
            val headerViewBinding = ViewBoardHeaderBinding.inflate(
                fragment.requireActivity().layoutInflater
            )
            headerViewBinding.columnTitle.apply {
                setText(column.title)
                setOnLongClickListener {
                    fragment.clearInputFocus()
                    // Focus is cleared before the long click is handed to the header root, and the
                    // root's result tells whether the event was consumed.
                    return@setOnLongClickListener headerViewBinding.root.performLongClick()
                }

                // While the board is in any selection mode the touch is consumed, so the title
                // cannot be tapped into editing; otherwise the time is recorded and returning
                // false lets the text field handle the touch as usual.
                setOnTouchListener { _, _ ->
                    if (fragment.binding.boardView.isAnySelectionMode) true
                    else {
                        lastTouchTime = System.currentTimeMillis()
                        false
                    }
                }

                // Losing focus commits the edit, restores the default toolbar and shows the count
                // only when the title is not empty; an empty title leaves them unchanged. The
                // cursor is made visible after every focus change.
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Example: a touch at 1000 ms and focus at 1100 ms give 100, under 250, so
                        // a rename starts; focus arriving 400 ms after the last touch, or with no
                        // touch since lastTouchTime began at 0, does nothing.
                        val timerPassed =  System.currentTimeMillis() - lastTouchTime
                        /* Title editing starts only when focus follows a recent touch */
                        if (timerPassed < 250L) {
                            fragment.viewModel.startColumnRename(this@adapter.columnUuid)
                            toolbarHelper.showSelectionToolbar()
                            fragment.resetNewColumnInput()
                            headerViewBinding.count.visibility = View.GONE
                        }
                    } else if (text.toString().isNotEmpty()) {
                        fragment.viewModel.commitColumnEdit()
                        toolbarHelper.showDefaultToolbar()
                        headerViewBinding.count.visibility = View.VISIBLE
                    }
                    isCursorVisible = true
                }
                clearTextWatchers()
                setTextChangeWithSelectionCallback { text, selection, currentText ->
                    fragment.viewModel.setPendingColumnTitle(text)
                    // Each change is stored as the pending title; the selection is put back only
                    // when the reported text still equals the field's current text and the index
                    // is not past its end, e.g. "Leads" with selection 5 is applied but 6 is
                    // skipped.
                    if (currentText == text && selection <= text.length) {
                        setSelection(selection)
                    }
                    isCursorVisible = true
                }
                // The Done key renames the column with the field's current text and clears focus,
                // returning true to consume the action; any other action returns false.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        fragment.viewModel.renameColumn(
                            this@adapter.columnUuid,
                            text.toString())
                        fragment.clearInputFocus()
                        true
                    }
                    else false
                }
            }
            // checkProposalPosition runs before the menu opens, and the menu is told whether the
            // board currently has a proposal column.
            headerViewBinding.columnMore.setSafeClickListener {
                fragment.checkProposalPosition()
                fragment.viewModel.openColumnMenu(
                    this@adapter.columnUuid,
                    fragment.hasProposalColumn()
                )
            }
            val headerView = headerViewBinding.root
            fragment.binding.boardView.apply {
                // In both branches the header listener writes the column's item count into the
                // header through setCount.
                if (position < 0) {
                    addColumn(
                        this@adapter,
                        headerView, headerView,
                        null,
                        true,
                        false,
                        LinearLayoutManager(fragment.context)
                    ).setHeaderListener { view, count ->
                        view.setCount(count)
                    }
                }
                else {
                    insertColumn(
                        this@adapter, position,
                        headerView, headerView, null,
                        true,
                        false,
                        LinearLayoutManager(fragment.context)
                    ).setHeaderListener { view, count ->
                        view.setCount(count)
                    }
                }
            }
            // Selection changes in this column scroll the board to it through
            // ColumnScrollListener.
            setSelectionListener(ColumnScrollListener(fragment))
        }

    /**
     * Always inserts at position, naming the column with the price_proposals string.
     */
    fun addProposalColumn(position: Int): ProposalBoardAdapter =
        createProposalColumn(
            fragment.getString(R.string.price_proposals),
            position, true
        )

    /**
     * The proposal column always uses the id "-1". With insert true it goes in at position; with
     * insert false it is appended and position is not used. Its header buttons open the recent
     * sort, open a dialog, or reset the recent sort.
     */
    fun createProposalColumn(
        columnName: String, position: Int, insert: Boolean)
            : ProposalBoardAdapter =
        ProposalBoardAdapter(
            "-1", columnName,
            fragment.contactDisplayUtils,
            fragment.viewModel,
            fragment.binding.searchToolbarView
        ).apply {
            setItemList(ArrayList())
            val headerView =
                View.inflate(fragment.activity, R.layout.view_board_proposal_header, null)

            headerView.findViewById<View>(R.id.column_sort).setSafeClickListener {
                fragment.viewModel.openRecentSort()
            }
            headerView.findViewById<View>(R.id.column_more).setSafeClickListener {
                fragment.viewModel.openDialog()
            }
            headerView.findViewById<View>(R.id.board_sort_clear).setSafeClickListener {
                fragment.viewModel.resetRecentSort()
            }
            headerView.setProposalTitle(columnName)

            if (insert) {
                fragment.binding.boardView.insertColumn(
                    this@apply, position,
                    headerView, headerView, null,
                    true,
                    true,
                    LinearLayoutManager(fragment.context)
                ).setHeaderListener { view, count ->
                    view.setCount(count)
                }
            } else {
                fragment.binding.boardView.addColumn(
                    this@apply,
                    headerView, headerView, null,
                    true,
                    true,
                    LinearLayoutManager(fragment.context)
                ).setHeaderListener { view, count ->
                    view.setCount(count)
                }
            }
            setSelectionListener(ProposalScrollListener(fragment))
        }

    /**
     * The call column uses the id "-2" and is always appended. Its empty-state view is the
     * no-call-sort layout, stretched to match the parent with board_header_margin on both sides.
     */
    fun createCallColumn(columnName: String): ColumnFeedAdapter =
        ColumnFeedAdapter(
            "-2",
            columnName,
            fragment.tagsUtils,
            fragment.boardTimeFormatter,
            fragment.taskViewStateAdapter,
            fragment.viewModel,
            fragment.binding.searchToolbarView
        ).apply {
            setItemList(ArrayList())
            val headerView =
                View.inflate(fragment.activity, R.layout.view_board_call_header, null)
            // The header view itself is disabled, while listeners are still set on its child
            // buttons.
            headerView.isEnabled = false
            // column_more_sort and column_more are looked up with a safe call, so a layout lacking
            // either just gets no listener for it.
            headerView.findViewById<View>(R.id.column_more_sort)?.setSafeClickListener {
                fragment.viewModel.openCallSort()
            }
            headerView.findViewById<View>(R.id.column_more)?.setSafeClickListener {
                fragment.viewModel.onCallMoreClick()
            }
            headerView.findViewById<View>(R.id.board_sort_clear).setSafeClickListener {
                fragment.viewModel.resetCallSort()
            }
            headerView.setTitle(columnName)

            fragment.binding.boardView.addColumn(
                this@apply,
                headerView, headerView,
                View.inflate(fragment.activity, R.layout.layout_no_call_sort, null).apply {
                    this.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        marginStart = fragment.resources.getDimension(R.dimen.board_header_margin).toInt()
                        marginEnd = fragment.resources.getDimension(R.dimen.board_header_margin).toInt()
                    }
                },
                true,
                false,
                LinearLayoutManager(fragment.context)
            )
            setSelectionListener(CallScrollListener(fragment))
        }

    /**
     * The call header's title id is tried first, then column_title; the result is null when
     * neither exists or the view found is not a TextView.
     */
    fun View.findTitleView(): TextView? =
        (findViewById<View>(R.id.board_call_header_column_title)
            ?: findViewById<View>(R.id.column_title))
            as? TextView

    fun View.setTitle(title: String) {
        findTitleView()?.text = title
    }

    /**
     * A positive count shows in parentheses, e.g. 3 becomes "(3)"; zero or less clears the text.
     */
    fun View.setCount(count: Int) {
        findViewById<TextView>(R.id.count).text =
            if (count > 0) "($count)"
            else ""
    }

    /**
     * The title is set only when the proposal title view exists and is a TextView.
     */
    fun View.setProposalTitle(title: String) {
        (findViewById<View>(R.id.board_proposal_header_column_title) as? TextView)
            ?.text = title
    }
}
