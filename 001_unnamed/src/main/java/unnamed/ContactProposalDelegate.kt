/*
 * Binds PaymentProposal items into proposal rows of a list adapter. Each row shows the proposal's
 * title or number, its total with the currency symbol, and the date and time of its timestamp. A
 * click on the row passes the proposal's uuid to the list state object. The time formatter is
 * built from the context's locale the first time a row is bound and is then reused for every later
 * row.
 */
package unnamed

import ai.sync.call.databinding.ItemViewContactProposalBinding
import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactProposalDelegate(private val context: Context, private val viewModel: ContactListState) : BindingListAdapter<PaymentProposal>() {
    override val layoutId: Int = R.layout.item_view_contact_proposal
    override val bindingFactory: (View) -> ViewBinding = ItemViewContactProposalBinding::bind
    /**
     * Built lazily, so the locale lookup and formatter construction run once, at the first bind,
     * instead of at construction.
     */
    private val lazyFormatter = lazyNone { createFormatter() }

    override fun onBind(position: Int, item: PaymentProposal, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemViewContactProposalBinding> { setupViewHolder(item, this) }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Only positions holding a PaymentProposal are handled here, so other item types in a
        // shared list fall to other delegates.
        return items[position] is PaymentProposal
    }


    private fun createFormatter() = DateTimeFormats.createTimeFormatter(context.locale())

    private val formatter get() = lazyFormatter.value

    private fun setupViewHolder(item: PaymentProposal, viewBinding: ItemViewContactProposalBinding) {
        viewBinding.nameText.text = item.title.orDefault(item.number)
        viewBinding.amountText.text = CurrencyFormatter.formatAmount(item.totalPrice, item.currency.symbol, " ")
        viewBinding.dateText.text = DateTimeFormats.formatInstantDate(item.timestamp)
        viewBinding.timeText.text = DateTimeFormats.formatInstantWith(formatter, item.timestamp)
        viewBinding.root.setSafeClickListener { view: View -> onItemClick(item, view) }
    }

    private fun onItemClick(item: PaymentProposal, view: View?) {
        viewModel.onProposalClicked(item.uuid)
    }


}
