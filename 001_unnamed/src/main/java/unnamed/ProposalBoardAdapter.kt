/*
 * Binds proposal cards and placeholder contact cards for one board column of a drag-and-drop list,
 * and sends each tap, long press and menu choice to the shared board view model. onBindViewHolder
 * picks a binder by the item's runtime type. BoardProposal rows get click handlers, a total, a
 * date and an assignee footer, while BoardContact rows show only an avatar and a name. Selection
 * support comes from the SelectableBoardAdapter base: avatar and card-body taps run inside its
 * toggleOrInvoke with the row position, and long presses go through selectAndStartActionMode. Each
 * view holder owns a click handler for its expandable section, and the holder's menu check runs
 * that handler on every read.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.board.expandable.ExpandableLayout
import ai.sync.calls.board.view.SearchToolbarView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.woxthebox.draglistview.SelectableDragItemAdapter

/**
 * columnId and columnName are used only to build proposalColumn, while boardViewModel and
 * searchToolbar are also handed to the base adapter.
 */
class ProposalBoardAdapter(
    private val columnId: String,
    private val columnName: String,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val boardViewModel: BoardViewModel,
    searchToolbar: SearchToolbarView,
) : SelectableBoardAdapter<ContactItem3, ProposalBoardAdapter.ProposalViewHolder>(boardViewModel, searchToolbar), BoardColumnDelegate {

    /**
     * -1 matches no list position, so no row is selected until one is picked.
     */
    override var selectedPosition: Int = -1
    override val expandableLayoutId: Int = R.id.expandable_layout
    /**
     * This adapter is passed in while its constructor is still running, and proposalColumn below
     * is not yet assigned at that point.
     */
    override val swipeState = SelectionChangeDispatcher(this)

    /**
     * Created once with ColumnType.PROPOSAL, and selectionSource returns this same instance, so
     * showSendDialog and onOptionsItemSelected pass the view model an identical column object.
     */
    private val proposalColumn: SelectableColumn = SelectableColumn(this.columnId, this.columnName, ColumnType.PROPOSAL)

    fun isReorderEnabled(): Boolean {
        return true
    }

    override val selectionSource: SelectableColumn
        get() = proposalColumn

    override fun showAssignTo(): Boolean {
        // Read from the view model on every call rather than cached.
        return boardViewModel.isSelectionMode()
    }

    /**
     * Partial rebinds only blink proposalFeedView: an IdleBlinkState blinks every row that
     * receives it, and a RangeBlink blinks only listed rows (indexes [2, 5] blinks rows 2 and 5
     * but not 3). Any other payload does nothing.
     */
    override fun bindPayload(holder: ProposalViewHolder, payload: Any, position: Int) {
        if (payload is SelectableBoardAdapter.BlinkState.IdleBlinkState) {
            blinkBackground(holder.binding.proposalFeedView, 300)
        } else if (payload is SelectableBoardAdapter.BlinkState.RangeBlink) {
            if(payload.indexes.contains(position)) {
                blinkBackground(holder.binding.proposalFeedView, 300)
            }
        }
    }

    override fun hasArchiveOption(): Boolean {
        return true
    }

    /**
     * For BoardContact rows, INVISIBLE hides the subtitle and total but keeps their layout space,
     * and the text resets clear values left by a recycled proposal card.
     */
    private fun bindPlaceholderItem(
        viewHolder: ProposalViewHolder,
        position: Int,
        item: BoardContact
    ) = viewHolder.binding.apply {
        toggleExpanded(root, position)

        // The second argument is true in light mode and false in dark mode.
        proposalContactImage.applyIconState(
            item.callerIconState,
            !viewHolder.itemView.context.isDarkMode()
        )
        proposalContactName.text = item.displayName

        proposalSubtitle.visibility = View.INVISIBLE
        proposalTotal.visibility = View.INVISIBLE

        proposalSubtitle.text = null
        proposalTitle.text = null
        proposalTotalValue.text = null
        proposalCreatedAt.text = null
    }

    /**
     * All listeners are set again on every bind, so a recycled holder drops handlers that captured
     * an earlier item, and each lambda captures the position given to this bind.
     */
    private fun bindProposalItem(
        viewHolder: ProposalViewHolder,
        position: Int,
        item: BoardProposal,
    ) = with(viewHolder.binding) {
        // Installed before toggleExpanded, so the call button's visibility can follow any
        // expansion change that call makes.
        setExpandListener(root) { _, expand ->
            setExpandedVisibility(this, expand)
        }
        toggleExpanded(root, position)
        // The send button goes to onContactSelected, the delete button to onProposalClicked, and
        // the edit button to onItemsMoved through showSendDialog.
        viewHolder.contentBinding.sendLayout.setSafeClickListener {
            openProposalOnClick(it, item)
        }
        viewHolder.contentBinding.deleteLayout.setSafeClickListener {
            onDeleteClick(it, item)
        }
        viewHolder.contentBinding.editLayout.setSafeClickListener {
            showSendDialog(it, item)
        }
        val openMenu = {
            showSendMenu(position, item)
        }
        val selectById: () -> Unit = {
            onDeleteRequested(position, viewHolder, item)
        }
        val selectOnLongClick: () -> Boolean = { selectItem(position) }
        moreButton.setSafeClickListener {
            rotateAvatar(viewHolder, item, it)
        }
        callButton.setSafeClickListener {
            callContact(item, it)
        }

        // UnknownIcon is used when the contact uuid is blank or jobTitle is null. Otherwise the
        // icon is built from the thumbnail and name, with a null name passed as an empty string
        // and both spam and VIP flags false.
        proposalContactImage.applyIconState(if (item.contactUuid.isBlank() || item.jobTitle == null) {
            IconState.UnknownIcon
        } else {
            contactDisplayUtils.createContactItem(item.thumbnailUrl, item.contactName ?: "", isBigSpammer = false,
                isVip = false
            )
        }, !viewHolder.itemView.context.isDarkMode())
        // Only rows that have a contact get an avatar tap listener.
        if (!item.contactUuid.isBlank()) {
            proposalContactImage.setSafeClickListener {
                openMenu()
            }
        }
        // selectItem always returns true, so the long press is consumed.
        proposalContactImage.setOnLongClickListener {
            selectOnLongClick()
        }
        proposalContactName.text = item.contactDisplayName

        // orDefault gets the first item's description as its fallback, or an empty string when the
        // proposal has no first item.
        val subtitle = item.proposalUserTitle.orDefault(item.proposalFirstItem?.description ?: "")
        proposalSubtitle.setVisibilityIfNotBlank(subtitle)
        proposalSubtitle.text = subtitle
        proposalTitle.text = item.proposalTitle
        proposalTotal.visibility = View.VISIBLE
        // Formats the amount with the proposal's currency symbol and a single space as the third
        // argument.
        proposalTotalValue.text = CurrencyFormatter.formatAmount(item.proposalTotal, item.proposalCurrencySymbol, " ")

        // The colour is set on every bind, so a recycled view always shows the proposal title
        // colour here.
        proposalCreatedAt.setTextColor(ContextCompat.getColor(root.context, R.color.proposal_contact_title))
        proposalCreatedAt.text = DateTimeFormats.formatInstantDate(item.proposalCreatedAt)
        proposalFeedView.setSafeClickListener {
            selectById()
        }

        // When there is an assignee, the container is VISIBLE only if its show flag is true. For
        // example, show=false keeps the assignedTitle text but hides it.
        item.assignedTo?.let {
            with(viewHolder.footerBinding) {
                assignedText.text = it.assignedTitle
                assignedContainer.visibility = if (it.show) View.VISIBLE else View.GONE
            }
        }
        // Clears the footer so a recycled holder never shows an assignee from an earlier item.
        if (item.assignedTo == null) {
            with(viewHolder.footerBinding) {
                assignedText.text = null
                assignedContainer.visibility = View.GONE
            }
        }
        animateSelectionFlip(viewHolder, position)
    }

    private fun callContact(item: BoardProposal, it: View) {
        boardViewModel.callNumber(item.contactUuid, item.normalizedPhone)
    }

    /**
     * Reading isMenuVisible runs the expandable click handler, and nothing else happens when that
     * returns true. Otherwise both branches end in onProposalClicked with the proposal uuid,
     * because onDeleteClick makes that same call.
     */
    private fun onDeleteRequested(
        position: Int,
        viewHolder: ProposalViewHolder,
        item: BoardProposal
    ) {
        toggleOrInvoke(position) {
            if (!viewHolder.isMenuVisible) {
                if (!item.contactUuid.isBlank()) {
                    onDeleteClick(viewHolder.contentBinding.root, item)
                } else {
                    boardViewModel.onProposalClicked(item.proposalUuid)
                }
            }
        }
    }

    /**
     * Opens the contact when the row has a contact uuid, and the proposal otherwise.
     */
    private fun showSendMenu(position: Int, item: BoardProposal) {
        toggleOrInvoke(position) {
            openPhoneOrLink(item)
        }
    }

    private fun setExpandedVisibility(
        binding: ProposalCardBinding,
        expand: Boolean
    ) {
        binding.callButton.isVisible = expand
    }

    /**
     * A new menu is built on every more-button tap. The WhatsApp entry shows only when WhatsApp is
     * installed, and the proposal and business-card entries are hidden. The send_sms entry leads
     * to onSendSms, menu_duplicate to onItemEditRequested, and menu_edit to onItemOpened.
     */
    private fun buildItemMenu(
        context: Context,
        item: BoardProposal
    ) = FileContextMenu(context, R.layout.item_proposal_menu_board)
        .apply {
            setItemVisible(R.id.send_whatsapp, isWhatsAppInstalled())
            setOnItemClick(R.id.send_whatsapp) { sendWhatsApp(item) }
            setOnItemClick(R.id.send_sms) { startCallFromMenu(item) }
            setOnItemClick(R.id.menu_call) { callProposalContact(item) }
            setItemVisible(R.id.menu_proposal, false)
            setItemVisible(R.id.menu_business_card, false)
            setOnItemClick(R.id.menu_resend) { resendProposal(item) }
            setOnItemClick(R.id.menu_edit) { editProposal(item) }
            setOnItemClick(R.id.menu_duplicate) { duplicateProposal(item) }
            setOnItemClick(R.id.menu_delete) { deleteProposal(item) }
            setItemVisible(R.id.menu_archive, false)
            setOnItemClick(R.id.menu_archive) { archiveWithDialog(context, item) }
        }


    /**
     * Removes the contact by its uuid only after the confirmation dialog's callback runs.
     */
    private fun archiveWithDialog(context: Context, item: BoardProposal) {
        ArchiveDialogs.confirmArchiveContact(context) {
            boardViewModel.removeContact(item.contactUuid)
        }
    }

    private fun openPhoneOrLink(item: BoardProposal) {
        if (!item.contactUuid.isBlank()) {
            boardViewModel.onContactOpened(item.contactUuid)
        } else {
            boardViewModel.onProposalClicked(item.proposalUuid)
        }
    }

    private fun deleteProposal(item: BoardProposal) {
        boardViewModel.removeProposal(item.proposalUuid)
    }

    private fun duplicateProposal(item: BoardProposal) {
        // Sends the item uuid, not the proposal uuid, together with the contact uuid.
        boardViewModel.onItemEditRequested(item.uuid, item.contactUuid)
    }

    private fun editProposal(item: BoardProposal) {
        boardViewModel.onItemOpened(item.uuid, item.contactUuid)
    }

    private fun resendProposal(item: BoardProposal) {
        // Shares by proposal uuid and contact uuid.
        boardViewModel.shareProposal(item.proposalUuid, item.contactUuid)
    }

    private fun startCallFromMenu(item: BoardProposal) {
        // Passes the row's SIM subscription id from its last call along with the phone and name.
        boardViewModel.onSendSms(item.contactUuid, item.normalizedPhone, item.displayName, item.lastCallSimSubscriptionId)
    }

    /**
     * Ignores the view and makes the same call as openPhoneOrLink's blank-uuid branch.
     */
    private fun onDeleteClick(it: View, item: BoardProposal) {
        boardViewModel.onProposalClicked(item.proposalUuid)
    }

    /**
     * Moves a one-item list from this column, passing true and false as the last two arguments.
     */
    private fun showSendDialog(it: View, item: BoardProposal) {
        val source = selectionSource
        boardViewModel.onItemsMoved(source, listOf(item), true, false)
    }


    private fun openProposalOnClick(it: View, item: BoardProposal) {
        boardViewModel.onContactSelected(item)
    }

    /**
     * Builds a fresh menu from the card's context for this item.
     */
    private fun rotateAvatar(
        viewHolder: ProposalViewHolder,
        item: BoardProposal,
        it: View
    ) {
        val menu = buildItemMenu(viewHolder.binding.root.context, item)
        // The menu is anchored to the more button, at its end.
        menu.showAt(viewHolder.binding.moreButton, FileContextMenu.GRAVITY_END)
    }
    private fun callProposalContact(item: BoardProposal) {
        boardViewModel.callNumber(item.contactUuid, item.normalizedPhone)
    }

    private fun sendWhatsApp(item: BoardProposal) {
        boardViewModel.onMessageClicked(item.contactUuid, item.normalizedPhone)
    }

    private fun selectItem(position: Int): Boolean {
        // Always reports the long press as handled.
        selectAndStartActionMode(position)
        return true
    }

    override fun onBindViewHolder(holder: ProposalViewHolder, position: Int) {
        // The base class binds first. Item types other than the two listed get only that base
        // binding.
        super.onBindViewHolder(holder, position)
        when (val item = mItemList[position]) {
            is BoardProposal -> bindProposalItem(holder, position, item)
            is BoardContact -> bindPlaceholderItem(holder, position, item)
        }
    }

    override fun getUniqueItemId(position: Int): Long {
        // Taken from the item itself, so the id stays with the item after drags reorder the list.
        return mItemList[position].uniqueId
    }

    /**
     * viewType is ignored because every row uses one card layout. The expandable view becomes null
     * when it is not an ExpandableLayout, and the recycler lambda reads recyclerView only when it
     * is invoked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProposalViewHolder {
        val binding = ProposalCardBinding.inflate(parent.context.layoutInflater, parent, false)
        // The expandable area is the root of the card's content section.
        val expandableLayout = binding.root.findViewById<View>(R.id.expandable_layout) as? ExpandableLayout
        return ProposalViewHolder(this, binding, expandableLayout, { recyclerView })
    }

    override fun onDetached() {
        // Uses the BoardColumnDelegate implementation rather than the base adapter's.
        super<BoardColumnDelegate>.onDetached()
    }

    override val name: String
        get() = super<BoardColumnDelegate>.name

    override fun setSelectionListener(listener: SelectionChangeListener?) {
        super<BoardColumnDelegate>.setSelectionListener(listener)
    }

    override fun onOptionsItemSelected(id: Int): Boolean {
        // Archiving with every row selected hands all selected items to onItemsAdded and consumes
        // the action. Any other case falls through to the base class.
        if (id == R.id.id_archive && isAllSelected) {
            boardViewModel.onItemsAdded(selectionSource, selectedItems)
            return true
        }
        return super.onOptionsItemSelected(id)
    }

    companion object

    /**
     * proposalFeedView, the card body, is the view handed to the base view holder.
     */
    class ProposalViewHolder(
        private val adapter: ProposalBoardAdapter,
        internal val binding: ProposalCardBinding,
        expandableLayout: ExpandableLayout?,
        private val recycler: () -> RecyclerView?
    ) : SelectableDragItemAdapter.SelectableViewHolder(adapter, binding, binding.proposalFeedView, true, null),
        ExpandableViewHolder {

        override val expandableLayout: ExpandableLayout? = expandableLayout
        /**
         * This must come after expandableLayout is assigned on the line above; in the reverse
         * order the handler would receive null.
         */
        private val dragHelper = ExpandableItemClickHandler(this, this.expandableLayout, recycler)
        /**
         * Points to the expandable section's bindings, where the send, delete and edit buttons
         * live.
         */
        internal val contentBinding: ContentBinding = binding.expandableLayout
        /**
         * Points to the assignee footer's bindings.
         */
        internal val footerBinding: FooterBinding = binding.llAssignedTo
        /**
         * Runs the click handler on each access; true when it consumed the click.
         */
        val isMenuVisible: Boolean
            get() = dragHelper.handleClick()
    }
}
