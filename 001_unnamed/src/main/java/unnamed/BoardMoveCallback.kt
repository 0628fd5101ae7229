/*
 * Handles column-picker dialog results for a board screen: moving one or several contacts between
 * columns, archiving them after confirmation, and starting proposals. Columns picked in the dialog
 * arrive as BoardMoveToColumn wrappers. They are turned into view positions by
 * resolveColumnPositions and adjustColumnIndex, which look up the data index in
 * viewModel.boardColumns() and shift it past the extra view columns. Moves clear the source
 * adapter's expanded state and scroll the board view. They then hand the view model a Completable
 * that waits for scrolling, so the view model can act after the view settles.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.core.Completable

/**
 * The fragment supplies the view model, the board view binding and proposal-column info to every
 * handler.
 */
class BoardMoveCallback(@JvmField val boardFragment: BoardFragment) : ColumnPickerDialog.Listener {
    override fun onSelected(dialog: DialogFragment?,
                            contacts: List<MoveToContact>,
                            fromColumn: ParcelableTitled?,
                            fromRow: Int,
                            column: ParcelableTitled,
                            assign: TeamMember?,
                            removeColumnId: String?) {
        val f = boardFragment
        f.clearInputFocus()
        dialog?.dismissAllowingStateLoss()
        // Throws IllegalArgumentException for any other ParcelableTitled type; this check sits
        // outside the try, so the failure reaches the caller.
        require(column is BoardMoveToColumn? || column == null)
        require(fromColumn is BoardMoveToColumn? || fromColumn == null)
        val to = (column as BoardMoveToColumn?)?.boardColumn
        val from = (fromColumn as BoardMoveToColumn?)?.boardColumn
        // The move is abandoned when there is no target, the target is the source, or the target
        // is a RECENT or PROPOSAL column; a pending assignment is still applied.
        if (to == null || to.uuid == from?.uuid || to.sortType == ColumnSortType.RECENT || to.sortType == ColumnSortType.PROPOSAL) {
            // invalid move
            ErrorLogger.error("BOARD", "MOVE: cancel")
            if (assign != null) {
                f.viewModel.assignContacts(contacts.map { it.contactUuid }.distinct(), assign)
            }
            // Only a single contact dropped on a PROPOSAL column starts a proposal; several
            // contacts there are only assigned.
            val forceProposal = (to?.sortType ?: null) == ColumnSortType.PROPOSAL && contacts.size == 1
            if (forceProposal) {
                f.viewModel.assignWorkspace(contacts.first().contactUuid, contacts.first().contactWorkspaceId)
                ErrorLogger.info("BOARD", "onPriceProposal")
            }
            return
        }
        // Failures during the move are logged and swallowed, so the dialog result never throws
        // from here.
        try {
            require(column != null)
            f.viewModel.loadBoard()
            // Without a column removal, positions are resolved and the board is scrolled now. With
            // a removal, an already-completed Completable is passed, and scrolling waits for the
            // removeColumn callback, which resolves positions again.
            val getComplete = if (removeColumnId == null) {
                // A failed lookup returns silently, so no move is requested at all.
                val positions = resolveColumnPositions(from, to, removeColumnId) ?: return
                // Shadows the parameter: from here, fromColumn is the Int view index of the
                // source, not the dialog column.
                val fromColumn = positions.first
                val columnIndex = positions.second
                (f.binding.boardView.getAdapter(fromColumn) as? BoardColumnDelegate)?.clearExpanded()
                f.binding.boardView.scrollToColumn(columnIndex, false)
                // This Completable finishes when the source column's scroll is done, and it gates
                // moveContactsToColumn.
                f.binding.boardView.waitScrollDone(fromColumn)
            } else {
                Completable.complete()
            }
            // move contact
            // move to a column
            f.viewModel.moveContactsToColumn(contacts.map { it.contactUuid }.distinct(), (column as BoardMoveToColumn).boardColumn.uuid, getComplete, assign)
            if (removeColumnId != null) {
                f.viewModel.removeColumn(removeColumnId) {
                    scrollToMovedColumn(from, to, removeColumnId, f)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.error("BOARD", "MOVE: ERROR $e")
        }
    }

    private fun scrollToMovedColumn(from: ColumnInfo?,
                                    to: ColumnInfo,
                                    removeColumnId: String?,
                                    fragment: BoardFragment) {
        // Only the target index matters here; the source index is discarded.
        val (_, columnIndex) = resolveColumnPositions(from, to, removeColumnId) ?: return
        fragment.binding.boardView.scrollToColumn(columnIndex, false)
    }

    /**
     * Returns Pair(source view index, target view index), or null when the board has no columns or
     * either lookup yields -1. A RECENT source maps to view index 0 and a PROPOSAL source to
     * proposalColumnPosition(); both are already view positions, so they are not adjusted. Any
     * other source, and the target, are data indices passed through adjustColumnIndex. A null from
     * searches for a column whose uuid is null.
     */
    fun resolveColumnPositions(from: ColumnInfo?,
                               to: ColumnInfo,
                               removeColumnId: String?): Pair<Int, Int>? {
        val columns = boardFragment.viewModel.boardColumns()
        if (columns.isEmpty()) {
            ErrorLogger.error("BOARD", "MOVE: cancel : empty")
            return null
        }
        val recent = from?.sortType == ColumnSortType.RECENT
        val proposal = from?.sortType == ColumnSortType.PROPOSAL
        val fromRecent = if (proposal) {
            boardFragment.proposalColumnPosition()
        } else if (recent) {
            0
        } else {
            columns.indexOfFirst { it.uuid == from?.uuid }
        }
        val toPos = columns.indexOfFirst { it.uuid == to.uuid }
        if (fromRecent < 0 || toPos < 0) {
            ErrorLogger.error("BOARD", "MOVE: cancel : $fromRecent :: $toPos")
            return null
        }
        val fromColumn = if (!recent && !proposal) {
            // adjust recent column if it's present
            adjustColumnIndex(fromRecent)
        } else {
            fromRecent
        }
        val columnIndex = adjustColumnIndex(toPos)
        return Pair(fromColumn, columnIndex)
    }

    /**
     * Maps a data index to a view index. Example without a proposal column: 2 becomes 3. With the
     * proposal column at 3: index 1 gives 1+1=2 < 3, so 2; index 2 gives 3 >= 3, so 4, skipping
     * the proposal column.
     */
    fun adjustColumnIndex(columnIndex: Int) =
        if (boardFragment.hasProposalColumn()) {
            if (columnIndex + 1 >= boardFragment.proposalColumnPosition()) {
                columnIndex + 2
            } else {
                columnIndex + 1
            }
        } else {
            columnIndex + 1
        }

    /**
     * Archiving happens only if the user confirms; cancelling the dialog leaves the contacts
     * untouched.
     */
    override fun onArchiveSelected(contacts: List<MoveToContact>, removeColumnId: String?) {
        val f = boardFragment
        ArchiveDialogs.confirmArchiveContacts(f.requireContext()) {
            removeContacts(f, contacts, removeColumnId)
        }
    }

    /**
     * Despite its name, this archives the single contact after confirmation; fromColumn is only
     * type-checked.
     */
    override fun onContactMoved(contact: MoveToContact, fromColumn: ParcelableTitled?) {
        val f = boardFragment
        require(fromColumn is BoardMoveToColumn? || fromColumn == null)
        ArchiveDialogs.confirmArchiveContact(f.requireContext()) {
            removeContact(f, contact)
        }
    }

    /**
     * Single-contact move. A PROPOSAL target only scrolls there (when its position is above 0) and
     * starts a proposal, without moving the item. Same-column and RECENT targets are ignored.
     * Otherwise the item is moved in the board view and reported to the view model.
     */
    override fun onMoveRequested(dialog: DialogFragment,
                                 contact: MoveToContact,
                                 fromColumn: ParcelableTitled?,
                                 fromRow: Int,
                                 column: ParcelableTitled) {
        val f = boardFragment
        f.clearInputFocus()
        dialog.dismissAllowingStateLoss()
        require(column is BoardMoveToColumn)
        require(fromColumn is BoardMoveToColumn? || fromColumn == null)
        val boardColumn = column.boardColumn
        val to = boardColumn ?: return
        val uuid = (fromColumn as BoardMoveToColumn?)?.boardColumn
        if (to.sortType == ColumnSortType.PROPOSAL) {
            // scroll to the proposal column
            val proposalIndex = f.proposalColumnPosition()
            if (proposalIndex > 0) {
                f.binding.boardView.scrollToColumn(proposalIndex, false)
            }
            // create a proposal for the contact
            f.viewModel.assignWorkspace(contact.contactUuid, contact.contactWorkspaceId)
            ErrorLogger.info("BOARD", "MOVE: create proposal")
            return
        }
        val froColumnId = uuid?.uuid
        if (froColumnId == to.uuid || to.sortType == ColumnSortType.RECENT) {
            // invalid move
            ErrorLogger.error("BOARD", "MOVE: cancel")
            return
        }
        val columns = f.viewModel.boardColumns()
        if (columns.isEmpty()) {
            ErrorLogger.error("BOARD", "MOVE: cancel : empty")
            return
        }
        // Same position resolution as resolveColumnPositions, done inline on the source column
        // info.
        val recentColumn = uuid?.sortType == ColumnSortType.RECENT
        val proposalColumn = uuid?.sortType == ColumnSortType.PROPOSAL
        val fromRecent = if (proposalColumn) {
            f.proposalColumnPosition()
        } else if (recentColumn) {
            0
        } else {
            columns.indexOfFirst { it.uuid == froColumnId }
        }
        val toPos = columns.indexOfFirst { it.uuid == to.uuid }
        if (fromRecent < 0 || toPos < 0) {
            ErrorLogger.error("BOARD", "MOVE: cancel : $fromRecent :: $toPos")
            return
        }
        val fromColumn = if (!recentColumn && !proposalColumn) {
            // adjust recent column if it's present
            adjustColumnIndex(fromRecent)
        } else {
            fromRecent
        }
        val columnIndex = adjustColumnIndex(toPos)
        ErrorLogger.info("Board", "MOVE: from $uuid to $to")
        try {
            f.viewModel.loadBoard()
            // In the proposal column the dialog's row may not match the adapter. The row is looked
            // up by contactUuid, which gives -1 if the contact is absent, and falls back to
            // fromRow only when the adapter is missing.
            val toRow2 = if (proposalColumn) {
                val adapter = f.binding.boardView.getAdapter(f.proposalColumnPosition()) as? ProposalBoardAdapter
                adapter?.itemList?.indexOfFirst { it.contactUuid == contact.contactUuid } ?: fromRow
            } else {
                fromRow
            }
            // Awaits the source column before the view changes, then hands the result to
            // onItemMoved.
            val getComplete = f.binding.boardView.waitScrollDone(fromColumn)
            // The row where the contact should land under the target column's sort order.
            val predictedRow = predictRow(fromColumn, toRow2, columnIndex)
            ErrorLogger.info("Board", "MOVE: toRow (predicted) $predictedRow")
            (f.binding.boardView.getAdapter(fromColumn) as? BoardColumnDelegate)?.clearExpanded()
            f.binding.boardView.moveItem(fromColumn,
                                     toRow2,
                                     columnIndex,
                                     predictedRow,
                                     true,
                                     ::areItemsSame)
            // The view model receives the dialog's fromRow, not the proposal-adjusted toRow2 used
            // for the view move.
            f.viewModel.onItemMoved(fromColumn, fromRow, columnIndex, predictedRow, f.hasProposalColumn(), contact.contactUuid, getComplete)
        } catch (e: Exception) {
            ErrorLogger.error("BOARD", "MOVE: ERROR $e")
        }
    }

    /**
     * Predicts the landing row using the board's sort for the target column. Returns 0 when the
     * source row is out of range or is not a ContactItem3. The target's sort config comes from the
     * column matching the adapter's columnUuid, and defaults to CUSTOM when the adapter is not a
     * BoardContactAdapter or no column matches. Non-contact items in the target are ignored.
     */
    fun predictRow(from: Int, fromRow: Int, to: Int): Int {
        val b = boardFragment
        val contactItem =
            b.binding.boardView.getAdapter(from)?.itemList?.getOrNull(fromRow) as? ContactItem3 ?: return 0
        val toAdapter = b.binding.boardView.getAdapter(to)
        val toContacts = toAdapter?.getItemList() ?: emptyList<Any?>()
        val columnUuid = (toAdapter as? BoardContactAdapter)?.columnUuid
        val column = columnUuid?.let { findColumnById(it) }
        val sortType = column?.config ?: SortType.CUSTOM
        return b.boardColumnSort.indexOfContact(toContacts.mapNotNull { it as? ContactItem3 }, contactItem, sortType)
    }

    private fun findColumnById(columnId: String): CollabBoardColumn3? {
        val columns = boardFragment.viewModel.boardColumns()
        return columns.find { it.uuid == columnId }
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
        super.onDialogCancelled(dialog)
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
        super.onDialogDismissed(dialog)
    }

    companion object {
        /**
         * Both removal helpers clear input focus before calling the view model.
         */
        private fun removeContact(f: BoardFragment, contact: MoveToContact) {
            f.clearInputFocus()
            f.viewModel.removeContact(contact.contactUuid)
        }

        private fun removeContacts(f: BoardFragment,
                                   contacts: List<MoveToContact>,
                                   removeColumnId: String?) {
            f.clearInputFocus()
            // Duplicate contact UUIDs are dropped before archiving.
            f.viewModel.onArchiveContacts(contacts.map { it.contactUuid }.distinct(), removeColumnId)
        }

        /**
         * Items count as the same when they are equal or share a contactUuid. Any pair that is not
         * two ContactItem3 values throws IllegalArgumentException, so the false after require is
         * never returned.
         */
        private fun areItemsSame(oldItem: Any,
                                 newItem: Any): Boolean =
            if (oldItem is ContactItem3 && newItem is ContactItem3) {
                oldItem == newItem || oldItem.contactUuid == newItem.contactUuid
            } else {
                require(false)
                false
            }
    }
}
