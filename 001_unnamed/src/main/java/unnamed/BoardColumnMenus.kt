/*
 * Builds and shows the popup menus on board column headers, and shows or hides the header buttons
 * of the column at position 0. Each show method inflates a FileContextMenu from a layout. It wires
 * item clicks to the fragment's view model, dialogs or adapters, hides the items that the current
 * state does not allow, and then anchors the menu to a header's column_more view. All state is
 * read from the BoardFragment at call time, and requireContext throws if that fragment is not
 * attached.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import unnamed.BoardItem.BoardEntry
import ai.sync.calls.import_csv.CsvImporter
import android.view.View
import com.tormetia.leader.R
import com.woxthebox.draglistview.SelectableDragItemAdapter
import java.util.Date

class BoardColumnMenus(
  val boardFragment: BoardFragment,
) {
  /**
   * An optional item is hidden unless columnInfo.items lists its ColumnMenuOption. For example, if
   * the items hold only SORT_BY, the menu hides remove, multiple selection and export, while
   * import from CSV is never hidden here.
   */
  fun showColumnMenu(columnInfo: ContactColumnInfo) {
    val menu =
      FileContextMenu(boardFragment.requireContext(), R.layout.menu_column).apply {
        setOnItemClick(R.id.menu_sort_by) { showColumnInfo(columnInfo = columnInfo) }
        setOnItemClick(R.id.menu_multiple_selection) { startColumnSelectionMode(columnInfo) }
        setOnItemClick(R.id.menu_export_to_csv) { boardFragment.viewModel.exportBoardToCsv() }
        // Remove is the only item set visible as well as hidden, and its click handler is attached
        // only in the allowed branch; it deletes the column by id using the fragment's context.
        if (!columnInfo.items.contains(ColumnMenuOption.REMOVE_COLUMN)) {
          setItemVisible(R.id.menu_remove_column, false)
        } else {
          setItemVisible(R.id.menu_remove_column, true)
          setOnItemClick(R.id.menu_remove_column) {
            boardFragment.viewModel.onDeleteColumnClicked(columnInfo.columnId, boardFragment.requireContext())
          }
        }
        if (!columnInfo.items.contains(ColumnMenuOption.SORT_BY)) {
          setItemVisible(R.id.menu_sort_by, false)
        }
        // Import is wired for every column, and the request carries the BOARD source and this
        // column's id.
        setOnItemClick(R.id.menu_import_from_csv) {
          boardFragment.sendFileDelegate.start(
            CsvImporter.Request(
              CsvImporter.Source.BOARD,
              columnInfo.columnId,
            ),
          )
        }
        if (!columnInfo.items.contains(ColumnMenuOption.MULTIPLE_SELECTION)) {
          setItemVisible(R.id.menu_multiple_selection, false)
        }
        if (!columnInfo.items.contains(ColumnMenuOption.MULTIPLE_SELECTION)) {
          setItemVisible(R.id.menu_multiple_selection, false)
        }
        if (!columnInfo.items.contains(ColumnMenuOption.EXPORT_TO_CSV)) {
          setItemVisible(R.id.menu_export_to_csv, false)
        }
      }

    // The anchor is the column_more view in the header at columnInfo.position, so that position
    // must match a column present in boardView.
    val view =
      boardFragment.binding.boardView.getHeaderView(columnInfo.position).findViewById<View>(R.id.column_more)
    menu.show(view)
  }

  /**
   * Returns null and does nothing when the column's adapter is missing or is not a
   * SelectableDragItemAdapter.
   */
  fun startColumnSelectionMode(columnInfo: ContactColumnInfo): Unit? =
    (boardFragment.binding.boardView.getAdapter(columnInfo.position) as? SelectableDragItemAdapter)
      ?.startActionMode()

  fun showColumnInfo(columnInfo: ContactColumnInfo) {
    SortByDialogFragment.show(
      boardFragment.childFragmentManager,
      columnInfo.columnId,
      TagUtils.typeOf(columnInfo.sortType),
    )
  }

  /**
   * The proposal list is read once while the menu is built. With no proposals, only the hide item
   * of these three is shown. With one or more, the sort and multiple selection items are shown
   * instead.
   */
  fun showProposalMenu() {
    val menu =
      FileContextMenu(boardFragment.requireContext(), R.layout.layout_proposal_menu_more).apply {
        val contacts: List<BoardProposal> =
          boardFragment.proposalAdapter
            ?.itemList
            ?.filterIsInstance<BoardProposal>()
            .orEmpty()

        setOnItemClick(R.id.menu_sort_by) { showAllDetails() }
        setItemVisible(R.id.hide_proposals, contacts.isEmpty())
        setItemVisible(R.id.menu_sort_by, contacts.isNotEmpty())
        setItemVisible(R.id.menu_multiple_selection, contacts.isNotEmpty())
        setOnItemClick(R.id.menu_multiple_selection) { startProposalSelectionMode() }
        setOnItemClick(R.id.hide_proposals) { boardFragment.viewModel.hideProposalsColumn(true) }
      }

    val headerView = boardFragment.binding.boardView.getHeaderView(boardFragment.proposalColumnPosition())
    // If showing the menu throws, the error is logged with the selected position and the header
    // view, and the board is reloaded instead of the exception reaching the caller.
    try {
      menu.show(headerView.findViewById(R.id.column_more))
    } catch (e: Exception) {
      ErrorLogger.logError(
        "Error",
        "Error: ${boardFragment.viewModel.selectedPosition()} :: $headerView",
        e,
      )
      boardFragment.viewModel.loadBoard()
    }
  }

  fun showProposalSortMenu() {
    val menu =
      FileContextMenu(boardFragment.requireContext(), R.layout.layout_proposal_menu_sort).apply {
        setOnItemClick(R.id.sort_dates) {
          boardFragment.viewModel.onRecentSortSelected(SyncPeriod.Between(Date(), Date()))
        }
      }

    val headerView = boardFragment.binding.boardView.getHeaderView(boardFragment.proposalColumnPosition())
    try {
      menu.show(headerView.findViewById(R.id.column_more))
    } catch (e: Exception) {
      ErrorLogger.logError(
        "Error",
        "Error: ${boardFragment.viewModel.selectedPosition()} :: $headerView",
        e,
      )
      boardFragment.viewModel.loadBoard()
    }
  }

  fun startProposalSelectionMode(): Unit? = boardFragment.proposalAdapter?.startActionMode()

  /**
   * Opens the sort dialog with the literal "-1" as the column id and the proposals sort type from
   * the view model.
   */
  fun showAllDetails() {
    SortByDialogFragment.show(
      boardFragment.childFragmentManager,
      "-1",
      TagUtils.typeOf(boardFragment.viewModel.proposalsSortType()),
    )
  }

  /**
   * Toggles both buttons of header 0 together; GONE rather than INVISIBLE lets the header layout
   * reclaim their space.
   */
  fun setMoreMenuVisible(visible: Boolean) {
    setMoreButtonVisible(visible)
    setSortButtonVisible(visible)
  }

  fun setMoreButtonVisible(visible: Boolean) {
    val view = boardFragment.binding.boardView.getHeaderView(0).findViewById<View>(R.id.column_more)
    view.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setSortButtonVisible(visible: Boolean) {
    val view = boardFragment.binding.boardView.getHeaderView(0).findViewById<View>(R.id.column_more_sort)
    view.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun showSortMenu(sortType: DateRangeFilter) {
    val menu =
      FileContextMenu(boardFragment.requireContext(), R.layout.layout_menu_sort).apply {
        setOnItemClick(R.id.menu_call_history) { boardFragment.viewModel.sortByRecent() }
        setOnItemClick(R.id.sort_incoming) { boardFragment.viewModel.onCallSortSelected(CallLogItem.CallTypeItem(CallType.INCOMING)) }
        setOnItemClick(R.id.sort_outgoing) { boardFragment.viewModel.onCallSortSelected(CallLogItem.CallTypeItem(CallType.OUTGOING)) }
        setOnItemClick(R.id.sort_missed) { boardFragment.viewModel.onCallSortSelected(CallLogItem.CallTypeItem(CallType.MISSED)) }
        setOnItemClick(R.id.sort_dates) { boardFragment.viewModel.onCallSortSelected(CallLogItem.DateRangeItem(Date(), Date())) }
      }

    // Marks at most one item as selected based on sortType: ThisWeek selects incoming, LastMonth
    // outgoing, ThisMonth missed, any CustomRange the dates item, and AllTime call history. Any
    // other value leaves no item selected.
    if (sortType == DateRangeFilter.ThisWeek) {
      menu.findItemView(R.id.sort_incoming)?.isSelected = true
    } else if (sortType == DateRangeFilter.LastMonth) {
      menu.findItemView(R.id.sort_outgoing)?.isSelected = true
    } else if (sortType == DateRangeFilter.ThisMonth) {
      menu.findItemView(R.id.sort_missed)?.isSelected = true
    } else if (sortType is DateRangeFilter.CustomRange) {
      menu.findItemView(R.id.sort_dates)?.isSelected = true
    } else if (sortType == DateRangeFilter.AllTime) {
      menu.findItemView(R.id.menu_call_history)?.isSelected = true
    }

    val view = boardFragment.binding.boardView.getHeaderView(0).findViewById<View>(R.id.column_more)
    menu.show(view)
  }

  /**
   * Multiple selection is offered only when sortAdapter exists and its list holds at least one
   * BoardEntry; a null adapter or a null list counts as empty.
   */
  fun showRecentMenu() {
    val menu =
      FileContextMenu(boardFragment.requireContext(), R.layout.layout_board_recent_menu_more).apply {
        val adapter = boardFragment.sortAdapter
        val items = adapter?.itemList
        val contacts: List<BoardEntry> =
          if (adapter == null || items == null) {
            emptyList()
          } else {
            items.filterIsInstance<BoardEntry>()
          }

        setItemVisible(R.id.menu_multiple_selection, contacts.isNotEmpty())
        setOnItemClick(R.id.menu_multiple_selection) { startCallSelectionMode() }
      }

    val view = boardFragment.binding.boardView.getHeaderView(0).findViewById<View>(R.id.column_more)
    menu.show(view)
  }

  fun startCallSelectionMode(): Unit? = boardFragment.sortAdapter?.startActionMode()
}
