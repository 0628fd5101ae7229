/*
 * Binds email rows: each EmailItem shows its address, and a click on the row sends only the
 * address string to the listener as ClickableItem.Email, not the item itself.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPersonEmailBinding
import ai.sync.fullreport.person_details.PersonDetailsView
import android.view.View
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

class EmailAdapter(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<PersonDetailsView.EmailItem>() {
    override val bindingFactory: (View) -> ViewBinding = ItemPersonEmailBinding::bind
    override val layoutId: Int = R.layout.item_person_email

    /**
     * Accepts a position only if the item there is an EmailItem, so other types in a shared list
     * are left to other adapters.
     */
    override fun isForViewType(items: List<*>, position: Int) = items[position] is PersonDetailsView.EmailItem

    override fun onBind(
        position: Int,
        item: PersonDetailsView.EmailItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        viewHolder.withBinding<ItemPersonEmailBinding> {
            bindEmail(item, this)
        }
        viewHolder.itemView.setSafeClickListener {
            listener.onItemClicked(ClickableItem.Email(item.email))
        }
    }

    private fun bindEmail(item: PersonDetailsView.EmailItem, binding: ItemPersonEmailBinding) {
        // The text is assigned directly rather than through setTextOrHide, so the row stays in
        // place whatever the address holds.
        binding.emailTextView.text = item.email
    }
}
