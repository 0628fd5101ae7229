package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import unnamed.ContactDetailItem.Email

class ContactItemDelegate(private val activityNavigation: ActivityNavigation) :
    ViewBindingItem<Email>() {

    override val layoutResId = R.layout.item_contact

    override val bindingFactory: (View) -> ViewBinding = ItemContactBinding::bind

    /**
     * This delegate takes only Email items from the list.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Email
    }

    override fun bindViewHolder(position: Int, item: Email, viewHolder: ViewHolder) {
        // The delegate is passed in so the click handler can reach activityNavigation.
        viewHolder.bind { binding: ItemContactBinding -> binding.bindContact(item, this) }
    }

    private fun ItemContactBinding.bindContact(
        contactItem: Email,
        delegate: ContactItemDelegate,
    ) {
        txtDescription.setText(R.string.email)
        txtContact.text = contactItem.address
        // Visibility is set on every bind rather than left to the layout.
        imgContact.setVisible(true)
        imgContact.setImageResource(R.drawable.ic_mail)
        // A click on the whole row sends an email to this address.
        setRootSafeClick { view: View -> delegate.onClickContact(contactItem, view) }
    }

    private fun onClickContact(contactItem: Email, view: View) {
        activityNavigation.sendEmail(contactItem.address)
    }
}
