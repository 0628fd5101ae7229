package unnamed

import ai.sync.call.databinding.ItemViewContactProposalBinding
import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/**
 * Adapter delegate for PaymentProposal rows in the contact list.
 */
class ContactProposalDelegate(private val context: Context, private val viewModel: ContactListState) : BindingListAdapter<PaymentProposal>() {
    override val layoutId: Int = R.layout.item_view_contact_proposal
    override val bindingFactory: (View) -> ViewBinding = ItemViewContactProposalBinding::bind
    /**
     * The time formatter is built on first bind from the context locale, then shared by every row.
     */
    private val lazyFormatter = lazyNone { createFormatter() }

    override fun onBind(position: Int, item: PaymentProposal, viewHolder: BindingViewHolder<ItemViewContactProposalBinding>) {
        viewHolder.withBinding { setupViewHolder(item, it) }
    }

    override fun isForViewType(items: MutableList<*>, position: Int): Boolean {
        return items[position] is PaymentProposal
    }


    private fun createFormatter() = DateTimeFormats.createTimeFormatter(context.getContextLocale())

    private val formatter get() = lazyFormatter.value

    private fun setupViewHolder(item: PaymentProposal, viewBinding: ItemViewContactProposalBinding) {
        val contact = item.contact
        viewBinding.nameText.text = item.title.orDefault(contact.name.orEmpty())
        viewBinding.amountText.text = AmountFormatter.formatAmount(item.amount, item.currency, " ")
        viewBinding.dateText.text = DateTimeFormats.formatInstantDate(item.date)
        // Date and time are set separately, and only the time uses the locale-based formatter.
        viewBinding.timeText.text = DateTimeFormats.formatInstantWith(formatter, item.date)
        setSafeClickListener(viewBinding.root) { view: View -> onItemClick(item, view) }
    }

    private fun onItemClick(item: PaymentProposal, view: View?) {
        // Only the proposal id goes to the view model.
        viewModel.onProposalClicked(item.id)
    }


}
