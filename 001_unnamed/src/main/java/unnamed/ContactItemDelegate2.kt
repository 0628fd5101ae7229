/*
 * List item delegate for contact custom fields. It claims positions holding a CustomFieldItem,
 * inflates item_contact and binds it through ContactItemBindFunction. It then shows the field's
 * name as the title and the stored value as the subtitle.
 */
package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactItemDelegate2 : ViewBindingItem<ContactExtendedData.CustomFieldItem>() {

    override fun getLayoutResId(): Int = R.layout.item_contact

    override fun createBindingInflater(): (view: View) -> ViewBinding = ContactItemBindFunction

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Only the element's runtime type decides; position must lie within items or the lookup
        // throws.
        return items[position] is ContactExtendedData.CustomFieldItem
    }

    override fun bindViewHolder(position: Int, item: ContactExtendedData.CustomFieldItem, viewHolder: ViewBindingItem.ViewHolder) {
        viewHolder.withBinding<ItemContactBinding> {
            bindContact(item, this)
        }
    }

    companion object {
        private fun ignoreClick(@Suppress("UNUSED_PARAMETER") view: View) {
            // Clicks on the item are ignored
        }

        private fun bindContact(item: ContactExtendedData.CustomFieldItem, binding: ItemContactBinding) {
            binding.title.text = item.customField.name
            binding.subtitle.text = item.customFieldValue.value
            binding.icon.setVisible(false)
            binding.icon.setImageResource(R.drawable.ic_mail)
            // The root still gets a handler through setRootSafeClick, but that handler calls
            // ignoreClick, which does nothing.
            binding.setRootSafeClick { ignoreClick(it) }
        }
    }
}
