/*
 * Shows one suggested contact row in the dialer list and reports a tap as a phone selection to the
 * ContactPhoneListener. onBind fills the row through its view binding: a selectable background, a
 * thumbnail from the photo, and the name coloured by the spam flag. It also sets the formatted
 * phone, hidden according to setVisibleUnlessPlaceholder, and a root click handler. isForViewType
 * claims only positions holding a Contact3.ContactItem.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

open class DialerSuggestedContactDelegate(
    private val delegate: ContactPhoneListener,
) : BindingListAdapter<Contact3.ContactItem>() {

    /**
     * viewModel is always this delegate, as onBind passes it. The raw item.phone, not the
     * formatted one, goes to the listener.
     */
    private fun onContactClicked(
        viewModel: DialerSuggestedContactDelegate,
        item: Contact3.ContactItem,
        view: View
    ) {
        val delegate = viewModel.delegate

        delegate.onPhoneSelected(item, item.phone)
    }

    private data object ContactBindingFactory : (View) -> ViewBinding {
        override fun invoke(view: View): ViewBinding = ItemDialerSuggestedContactBinding.bind(view)
    }

    private fun ItemDialerSuggestedContactBinding.bindContact(
        item: Contact3.ContactItem,
        viewModel: DialerSuggestedContactDelegate
    ) {
        root.setBackgroundResource(R.drawable.bg_card_selectable)

        thumbnailLetterView.applyIconState(item.photo)

        // Big spammers are shown in warning red, others in the normal text colour.
        punycode.setTextColor(ContextCompat.getColor(context, if (item.isBigSpamer) R.color.warning_red else R.color.text))
        punycode.text = item.displayName

        contact.text = item.formattedPhone
        contact.setVisibleUnlessPlaceholder(item.phone)

        // The handler captures the item bound at this moment, and each rebind replaces it with the
        // new item.
        setRootSafeClick { onContactClicked(viewModel, item, it) }
    }

    override val layoutId: Int = R.layout.item_dialer_suggested_contact
    override val bindingFactory: (View) -> ViewBinding = ContactBindingFactory

    override fun onBind(
        position: Int,
        item: Contact3.ContactItem,
        viewHolder: BindingViewHolder
    ) {
        viewHolder.withBinding<ItemDialerSuggestedContactBinding> {
            bindContact(item, this@DialerSuggestedContactDelegate)
        }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Contact3.ContactItem
    }
}
