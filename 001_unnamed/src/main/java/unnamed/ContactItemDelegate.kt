/*
 * Binds Email entries of a list to the item_contact row layout. Each row shows a fixed email
 * title, the address and a mail icon. A click on the row passes that address to the router's
 * sendEmail.
 */
package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import unnamed.ContactExtendedData.Email

class ContactItemDelegate(private val activityNavigation: ContactActionRouter2) :
    ViewBindingItem<Email>() {

    override fun getLayoutResId() = R.layout.item_contact

    override fun createBindingInflater(): (View) -> ViewBinding = ItemContactBinding::bind

    /**
     * Matches on the runtime type alone, so any Email instance qualifies whatever its address.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Email
    }

    override fun bindViewHolder(position: Int, item: Email, viewHolder: ViewHolder) {
        viewHolder.withBinding<ItemContactBinding> { bindContact(item, this@ContactItemDelegate) }
    }

    private fun ItemContactBinding.bindContact(
        contactItem: Email,
        delegate: ContactItemDelegate,
    ) {
        title.setText(R.string.email)
        subtitle.text = contactItem.address
        icon.setVisible(true)
        icon.setImageResource(R.drawable.ic_mail)
        // The listener is set again on every bind and captures this item, so a reused holder sends
        // its new address, not a stale one.
        setRootSafeClick { view: View -> delegate.onClickContact(contactItem, view) }
    }

    private fun onClickContact(contactItem: Email, view: View) {
        activityNavigation.sendEmail(contactItem.address)
    }
}
