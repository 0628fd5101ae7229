/*
 * Binds list rows of the list_item_block_user layout to Contact items. It claims only positions
 * that hold a Contact, then fills the rows through the injected ContactDisplayFormatter.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import ai.sync.call.databinding.ListItemBlockUserBinding
import com.tormetia.leader.R

open class BlockedUserItemDelegate(private val contactDisplayUtils: ContactDisplayFormatter) :
    ViewBindingItem<Contact>() {

    override val layoutResId = R.layout.list_item_block_user

    override val createBindingInflater: (View) -> ViewBinding = ListItemBlockUserBinding::bind

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is Contact

    override fun bind(position: Int, item: Contact, holder: ViewHolder) {
        holder.withBinding { binding -> binding.bindItem(item) }
    }

    private fun ListItemBlockUserBinding.bindItem(contact: Contact) {
        // The secondary line shows the formatter's first phone number, and the primary line shows
        // the job title.
        textSecondaryContent.text = contactDisplayUtils.firstPhoneNumber(contact)

        val s = contact.displayJobTitle
        textPrimaryContent.text = s
        textPrimaryContent.setVisibilityIfNotEmpty(s)

        // The second argument is true only when the context is not in dark mode.
        backgroundView.bindContact(contactDisplayUtils.contactItemFor(contact), !root.context.isDarkMode())
    }

}
