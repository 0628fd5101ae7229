/*
 * Renders sales targets as a multi-type list: each item's type ordinal becomes the view type,
 * which is turned back into a type to pick one of three row layouts and view holders. The
 * formatter and action listener are handed to the holders, and DiffUtil matches items by id and
 * then compares them by equality.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.tormetia.leader.R

class ContractDetailsAdapter(
        private val contactDisplayUtils: ContactDisplayFormatter,
        private val navigation: ProposalActionListener
) : BaseListAdapter<SalesTarget>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        val item = getItems()[position]
        return item.type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<SalesTarget, out ViewDataBinding> {
        // Indexing allTypes() by the ordinal only works if it lists every type in declaration
        // order.
        val type: ContractDetailType = ContractDetailType.allTypes()[viewType]
        // Any type other than the three handled here goes to Unreachable.fail().
        return when (type) {
            ContractDetailType.CONTACT -> ContactItemViewHolder(
                    inflateBinding(parent, R.layout.item_contract_details_contact),
                    contactDisplayUtils,
                    navigation
            )
            ContractDetailType.PRICE_PROPOSAL -> ProposalContactViewHolder(
                    inflateBinding(parent, R.layout.item_contract_details_price_proposal),
                    navigation
            )
            ContractDetailType.PROFORMA_INVOICE -> RowViewHolder(
                    inflateBinding(parent, R.layout.item_contract_details_proforma_invoice),
                    navigation
            )
            else -> Unreachable.fail()
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SalesTarget>() {
            // Same id means the same row, so a changed item is redrawn in place rather than
            // removed and inserted.
            override fun areItemsTheSame(oldItem: SalesTarget, newItem: SalesTarget) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SalesTarget, newItem: SalesTarget) = oldItem == newItem
        }
    }
}
