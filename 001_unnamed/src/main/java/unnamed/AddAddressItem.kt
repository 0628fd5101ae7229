/*
 * Adapter delegate that claims each PlaceholderItem row in the contact edit list and binds it to
 * the item_add_address layout through ItemAddAddressBinding.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class AddAddressItem(private val viewModel: ContactEditContract) :
    BindingListAdapter<ContactEditContract.ContactItem.PlaceholderItem>() {
    override val layoutId = R.layout.item_add_address
    override val bindingFactory: (View) -> ViewBinding = ItemAddAddressBinding::bind

    override fun onBind(
        position: Int,
        item: ContactEditContract.ContactItem.PlaceholderItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        // The root gets a safe-click listener whose handler, ignoreBind, has an empty body, so
        // tapping the row runs no action from this class.
        viewHolder.binding.setRootSafeClick(::ignoreBind)
    }

    private fun ignoreBind(view: View) {}

    /**
     * Matching is by runtime type only, so every PlaceholderItem at the position is handled here,
     * whatever its contents.
     */
    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is ContactEditContract.ContactItem.PlaceholderItem
}
