/*
 * Builds the state of a "move to" dialog: the contacts being moved plus an ordered list of board
 * columns, each with an active flag and an index. There are three entry points: one contact's
 * card, a selection taken from a board column, and a list of contacts. Each entry point maps board
 * columns to ORDINARY ColumnInfo. It may also insert a synthetic price-proposals column with uuid
 * "0" at a configured position, or append it at the end when that position is out of range. The
 * card and multi-contact paths read the position from user settings, while buildState takes it
 * from its Input.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

class ContactBoardStateMapper(
    private val context: Context,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val userSettings: UserSessionStorage,
    private val workspaceManager: WorkspaceManager,
    private val workspaceStateManager: WorkspaceStateManager
) {

    /**
     * Snapshot of the board passed into buildState: its columns, the current sort and the stored
     * price-proposals position.
     */
    data class Input(
        val boardColumns: List<CollabBoardColumn3>,
        val sort: CallLogItem,
        val priceProposalPosition: Int,
        val columnId: String
    )

    fun createContactCardState(
        contact: Contact,
        boardColumns: List<CollabBoardColumnInfo>,
        hasActiveProposals: Boolean,
        isContactArchived: Boolean,
        contactBoardColumnId: String?
    ): ContactDialogRequest {
        /**
         * The card's single target. Its phone and avatar data come from the formatter.
         */
        val moveToContact = MoveToContact(
            contact.uuid,
            contact.getLabel(),
            contact.accessToken,
            contactDisplayUtils.firstPhoneNumber(contact),
            contactDisplayUtils.contactItemFor(contact),
            isContactArchived
        )
        /**
         * The position passed to BoardMoveToColumn is the column's index on the board before the
         * proposals column is inserted.
         */
        val columnsInfo = boardColumns.map { ColumnInfo(it.uuid, it.title, ColumnSortType.ORDINARY) }
            .mapIndexed { index, columnInfo ->
                BoardMoveToColumn(columnInfo, columnInfo.uuid == contactBoardColumnId, index)
            }.toMutableList()

        val columnsSize = boardColumns.size
        var priceProposalPosition = userSettings.getProfileWorkspacePosition(workspaceManager)
        /**
         * Only positions 1 through the column count are accepted; anything else becomes -1. With 3
         * columns, position 3 inserts at the end, while 0 or 4 falls back to appending.
         */
        priceProposalPosition = if (priceProposalPosition > 0 && priceProposalPosition <= columnsSize) {
            priceProposalPosition
        } else {
            -1
        }

        /**
         * The proposals entry is active only when the contact has active proposals and is not
         * archived. Its index is the validated position, which is -1 when the column is appended.
         */
        val priceProposalColumn = BoardMoveToColumn(
            ColumnInfo(
                "0", getLocalizedString(context, R.string.price_proposals),
                ColumnSortType.PROPOSAL
            ),
            hasActiveProposals && !isContactArchived,
            priceProposalPosition
        )

        if (priceProposalPosition > 0) {
            // Inserting at a position shifts the later columns right in the list without changing
            // their stored indices.
            columnsInfo.add(priceProposalPosition, priceProposalColumn)
        } else {
            columnsInfo.add(priceProposalColumn)
        }
        return ContactDialogRequest(moveToContact, columnsInfo.toList())
    }

    fun buildState(
        column: SelectableColumn,
        selectedItems: List<SelectableItem3>,
        boardContactsState: Input
    ): MoveToStateList {
        Logger.d(LogTag.STREAM_TAG, { "getMoveToState $column " + "boardContactsState $boardContactsState" })
        // The sort only chooses the title of the recent column: the placeholder sort gives "last
        // activity" and any other sort gives "recent".
        val sort = if (boardContactsState.sort == CallLogItem.PlaceholderItem) {
            R.string.text_last_activity
        } else {
            R.string.recent
        }
        // columnType holds a single value, so at most one of these two flags is true.
        val addRecentColumn = column.columnType == ColumnType.RECENT
        val addPriceProposal = column.columnType == ColumnType.PROPOSAL
        // Only contact selections become move targets; other selectable items are dropped.
        val to = selectedItems.filterIsInstance<ContactItem3>().map {
            MoveToContact(it.contactUuid, it.contactWorkspaceId, it.contactAssignedToId,
                it.displayName, it.callerIconState, it.isArchivedContact)
        }

        val columnsInfo = boardContactsState.boardColumns
            .map { ColumnInfo(it.uuid, it.title, ColumnSortType.ORDINARY) }.toMutableList()

        var updatedPosition: Int? = null
        // The recent column goes first. Its presence raises columnsInfo.size, which the proposals
        // position check below uses.
        if (addRecentColumn) {
            columnsInfo.add(
                0,
                ColumnInfo("0", getLocalizedString(context, sort), ColumnSortType.RECENT)
            )
        }

        // The proposals column is added when the move starts from the proposals column, or when
        // exactly one contact is selected.
        if (addPriceProposal || to.size == 1) {
            val priceProposalColumnInfo = ColumnInfo(
                "0", getLocalizedString(context, R.string.price_proposals),
                ColumnSortType.PROPOSAL
            )
            val priceProposalPosition =
                if (boardContactsState.priceProposalPosition > 0 && boardContactsState.priceProposalPosition <= columnsInfo.size) {
                    boardContactsState.priceProposalPosition
                } else {
                    -1
                }

            if (priceProposalPosition > 0) {
                updatedPosition = priceProposalPosition
                columnsInfo.add(priceProposalPosition, priceProposalColumnInfo)
            } else {
                // When the column is appended, updatedPosition is 0, so fromRow becomes 0 in that
                // case.
                updatedPosition = 0
                columnsInfo.add(priceProposalColumnInfo)
            }
        }

        // Indices are assigned after all insertions, so each one equals the column's final list
        // position.
        val columns = columnsInfo.mapIndexed { index, columnInfo ->
            val active = if (addRecentColumn) {
                index == 0
            } else if (addPriceProposal) {
                columnInfo.sortType == ColumnSortType.PROPOSAL
            } else {
                columnInfo.uuid == column.columnUuid
            }
            BoardMoveToColumn(columnInfo, active, index)
        }
        // fromRow is the proposal column's position when moving from proposals, 0 when moving from
        // recent, and -1 otherwise.
        val n = when {
            addPriceProposal -> updatedPosition ?: 0
            addRecentColumn -> 0
            else -> -1
        }
        return MoveToStateList(
            to,
            columns.toList(),
            fromRow = n,
            showInviteMember = workspaceStateManager.getPermissions().contains(MemberPermission.EDIT_MEMBERS)
        )
    }

    fun buildMultipleContactsState(
        contacts: List<Contact>,
        boardColumns: List<CollabBoardColumnInfo>,
        isArchived: Map<String, Boolean>,
        hasActivePriceProposals: Boolean
    ): MoveToStateList {
        // A contact with no entry in isArchived is treated as not archived.
        val to = contacts.map {
            MoveToContact(
                it.uuid, it.getLabel(),
                it.accessToken,
                contactDisplayUtils.firstPhoneNumber(it),
                contactDisplayUtils.contactItemFor(it),
                isArchived[it.uuid] ?: false
            )
        }

        // No board column is marked active here. Indices are taken before any proposals column is
        // inserted.
        val columnsInfo = boardColumns.map { ColumnInfo(it.uuid, it.title, ColumnSortType.ORDINARY) }
            .mapIndexed { index, columnInfo ->
                BoardMoveToColumn(columnInfo, false, index)
            }.toMutableList()

        // The proposals column is offered only when exactly one contact is moved.
        if (contacts.size == 1) {
            val columnsSize = boardColumns.size
            var priceProposalPosition = userSettings.getProfileWorkspacePosition(workspaceManager)
            // Same range rule as on the card: 1 through the board column count, otherwise -1 and
            // appended.
            priceProposalPosition = if (priceProposalPosition > 0 && priceProposalPosition <= columnsSize) {
                priceProposalPosition
            } else {
                -1
            }

            val priceProposalColumn = BoardMoveToColumn(
                ColumnInfo(
                    "0", getLocalizedString(context, R.string.price_proposals),
                    ColumnSortType.PROPOSAL
                ),
                hasActivePriceProposals && !(isArchived[contacts.first().uuid] ?: false),
                priceProposalPosition
            )

            if (priceProposalPosition > 0) {
                columnsInfo.add(priceProposalPosition, priceProposalColumn)
            } else {
                columnsInfo.add(priceProposalColumn)
            }
        }
        return MoveToStateList(
            to,
            columnsInfo.toList(),
            showInviteMember = workspaceStateManager.getPermissions().contains(MemberPermission.EDIT_MEMBERS)
        )
    }
}
