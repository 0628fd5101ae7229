/*
 * Adapter delegate that renders one ProposalSummary row in a list and routes its clicks into
 * CreateQuoteViewModel. onBind obtains the row's ItemViewProposalListBinding and calls bindItem,
 * which fills the contact icon, titles, amount, date, status and assignment views and attaches the
 * click listeners. The overflow button builds a new FileContextMenu on each tap; its handlers,
 * like the row click, call a single view model action keyed by the proposal and contact UUIDs.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.call.databinding.ItemViewProposalListBinding
import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tormetia.leader.R

internal class ProposalListItem(
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val viewModel: CreateQuoteViewModel,
) : BindingListAdapter<ProposalSummary>() {
    /**
     * The layout and the binding factory must describe the same view, since onBind casts the
     * binding to ItemViewProposalListBinding.
     */
    override val layoutId = R.layout.item_view_proposal_list
    override val bindingFactory: (View) -> ViewBinding = ItemViewProposalListBinding::bind


    /**
     * A row belongs to this delegate only when the item at that position is a ProposalSummary.
     */
    override fun isForViewType(items: List<*>, position: Int) = items[position] is ProposalSummary

    private fun bindItem(
        item: ProposalSummary,
        itemAdapter: ProposalListItem,
        binding: ItemViewProposalListBinding,
    ) {
        // A missing contactUuid or thumbnail URL gives the unknown icon; otherwise an icon is
        // built from the thumbnail and name, never flagged as spammer or VIP. The second argument
        // is true when the context is not in dark mode.
        binding.contactImage.applyIconState(
            if (item.contactUuid == null || item.contactThumbnailUrl == null) IconState.UnknownIcon else contactDisplayUtils.createContactItem(
                item.contactThumbnailUrl,
                item.contactName.orEmpty(),
                isBigSpammer = false,
                isVip = false
            ),
            !binding.context.isDarkMode()
        )
        binding.contactName.text = item.contactDisplayName
        // proposalUserTitle is passed through orDefault with the first item's description, which
        // is the empty string when there is no first item.
        val title = item.proposalUserTitle.orDefault(item.proposalFirstItem?.description.orEmpty())
        // Visibility follows whether the chosen title is blank, so a blank title leaves no empty
        // gap in the row.
        binding.itemTitle.setVisibilityIfNotBlank(title)
        binding.itemTitle.text = title
        binding.proposalTitle.text = item.proposalTitle
        // The total is formatted with the currency symbol and a single space as the separator.
        binding.totalAmount.text = CurrencyFormatter.formatAmount(item.proposalTotal, item.proposalCurrencySymbol, " ")
        binding.createdDate.setTextColor(ContextCompat.getColor(binding.context, R.color.proposal_contact_title))
        binding.createdDate.text = DateTimeFormats.formatInstantDate(item.proposalCreatedAt)
        binding.status.text = ProposalStatusLabels.toLabel(binding.context, item.proposalStatus)
        // Tapping the row opens the proposal, while the menu button opens the action menu for the
        // same item.
        binding.itemLayout.setSafeClickListener { onViewClick(item) }
        binding.menuButton.setSafeClickListener { showItemMenu(binding, item) }

        val assigned = item.assigned
        // The assignment label is always set; only the indicator's visibility depends on
        // assigned.show.
        binding.assignedLayout.let { viewBinding ->
            viewBinding.titleView.text = assigned.assignedTitle
            viewBinding.indicatorView.isVisible = assigned.show
        }
    }

    /**
     * A new menu is built on each tap and shown anchored to the menu button, using the menu's own
     * gravity.
     */
    private fun showItemMenu(binding: ItemViewProposalListBinding, item: ProposalSummary) = binding.context.buildMenu(item).let { menu ->
        menu.showAt(binding.menuButton, menu.gravity)
    }

    private fun Context.buildMenu(item: ProposalSummary): FileContextMenu {
        val menu = FileContextMenu(this, R.layout.item_proposal_menu_board)
        // These six entries are hidden up front, before any click handlers are attached.
        menu.setItemVisible(R.id.send_whatsapp, false)
        menu.setItemVisible(R.id.send_sms, false)
        menu.setItemVisible(R.id.menu_call, false)
        menu.setItemVisible(R.id.menu_business_card, false)
        menu.setItemVisible(R.id.menu_archive, false)
        menu.setItemVisible(R.id.menu_proposal, false)
        // Proposal and business card handlers are attached only when the summary has a non-blank
        // contactUuid.
        if (item.contactUuid.isNullOrBlank()) {
            menu.setItemVisible(R.id.menu_proposal, false)
            menu.setItemVisible(R.id.menu_business_card, false)
        } else {
            menu.setOnItemClick(R.id.menu_proposal) {
                onProposalClick(item)
            }
            menu.setOnItemClick(R.id.menu_business_card) {
                onBusinessCardClick(item)
            }
        }

        // Share, resend, edit, duplicate and delete handlers are attached for every item, with or
        // without a contact.
        menu.setOnItemClick(R.id.menu_share_link) {
            onShareLinkClick(item)
        }

        menu.setOnItemClick(R.id.menu_resend) {
            onResendClick(item)
        }

        menu.setOnItemClick(R.id.menu_edit) {
            onEditClick(item)
        }
        menu.setOnItemClick(R.id.menu_duplicate) {
            onDuplicateClick(item)
        }

        menu.setOnItemClick(R.id.menu_delete) {
            onDeleteClick(item)
        }

        return menu
    }

    /**
     * contactUuid is passed as is and may be null here.
     */
    private fun onProposalClick(item: ProposalSummary) = viewModel.createProposalForContact(item.contactUuid)

    private fun ProposalListItem.onBusinessCardClick(item: ProposalSummary) {
        // A null display name is sent as the empty string.
        viewModel.sendBusinessCard(item.contactUuid, item.contactDisplayName.orEmpty())
    }

    private fun onEditClick(item: ProposalSummary) {
        viewModel.editProposal(item.proposalUuid, item.contactUuid)
    }

    private fun onDeleteClick(item: ProposalSummary) = viewModel.deleteProposal(item.proposalUuid)

    private fun onShareLinkClick(item: ProposalSummary) = viewModel.shareProposalLink(item.proposalUuid, item.contactUuid)

    private fun onViewClick(item: ProposalSummary) = viewModel.openProposal(item.proposalUuid)

    private fun onDuplicateClick(item: ProposalSummary) = viewModel.duplicateProposal(item.proposalUuid, item.contactUuid)

    private fun onResendClick(item: ProposalSummary) = viewModel.resendProposal(item.proposalUuid, item.contactUuid)

    override fun onBind(
        position: Int,
        item: ProposalSummary,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        // Binding happens inside withBinding, so bindItem receives the row's
        // ItemViewProposalListBinding as its receiver.
        viewHolder.withBinding<ItemViewProposalListBinding> { bindItem(item, this@ProposalListItem, this) }
    }

}
