/*
 * Binds each ContactListItem row into the suggest-contact layout inside a BindingListAdapter. A
 * tap on a row is forwarded to the host's selectContact with that contact's uuid.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SuggestContactDelegate constructor(
    private val viewModel: DuringCallTaskHost
) :
    BindingListAdapter<ContactListItem>() {

    override val layoutId: Int = R.layout.list_item_suggest_contact
    override val bindingFactory: (View) -> ViewBinding = ListItemSuggestContactBinding::bind

    override fun onBind(
        position: Int,
        item: ContactListItem,
        viewHolder: BindingViewHolder
    ) {
        viewHolder.withBinding<ListItemSuggestContactBinding> {
            bindItem(item, this@SuggestContactDelegate, this)
        }
    }

    override fun isForViewType(
        items: List<*>,
        position: Int
    ): Boolean {
        // The delegate claims every position holding a ContactListItem, judged by type alone.
        return items[position] is ContactListItem
    }

    companion object {
        /**
         * Living in the companion, bindItem takes the delegate explicitly, and onItemClick reaches
         * the delegate's private viewModel through it.
         */
        fun bindItem(
            contact: ContactListItem,
            delegate: SuggestContactDelegate,
            binding: ListItemSuggestContactBinding
        ) {
            with(binding) {
                // applyIconState gets the inverse of isDarkMode(), so the flag is true in light
                // mode and false in dark mode.
                avatar.applyIconState(
                    contact.icon, !contextOf().isDarkMode()
                )
                name.text = contact.name
                // The click listener is set again on every bind, so a recycled row reports the
                // contact it currently shows, not an earlier one.
                setRootSafeClick { onItemClick(delegate, contact, it) }
            }
        }

        private fun onItemClick(
            delegate: SuggestContactDelegate,
            contact: ContactListItem,
            view: View
        ) {
            delegate.viewModel.selectContact(contact.contactUuid)
        }
    }
}
