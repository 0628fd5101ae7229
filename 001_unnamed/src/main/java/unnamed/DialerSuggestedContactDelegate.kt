package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

open class DialerSuggestedContactDelegate(
    private val delegate: ContactPhoneListener,
) : BindingListAdapter<ContactItem>() {

    /**
     * The viewModel here is always this delegate, passed from onBind. The phone to dial is handed
     * on as a string.
     */
    private fun onContactClicked(
        viewModel: DialerSuggestedContactDelegate,
        item: ContactItem,
        view: View
    ) {
        val delegate = viewModel.delegate

        delegate.onPhoneSelected(item, item.phoneToDial.toString())
    }

    private data object ContactBindingFactory : (View) -> ViewBinding {
        override fun invoke(view: View): ViewBinding = ItemDialerSuggestedContactBinding.bind(view)
    }

    private fun ItemDialerSuggestedContactBinding.bindContact(
        item: ContactItem,
        viewModel: DialerSuggestedContactDelegate
    ) {
        root.setBackgroundResource(R.drawable.bg_card_selectable)

        // Initials styling flips with dark mode.
        thumbnailLetterView.showInitials(item.initials, !isDarkMode(context))

        // Names flagged isUnsafeUnicode are shown in warning red, others in the normal text
        // colour.
        punycode.setTextColor(ContextCompat.getColor(context, if (item.isUnsafeUnicode) R.color.warning_red else R.color.text))
        punycode.text = item.unicodeName

        contact.text = item.phoneToDial
        contact.setVisibleUnlessPlaceholder(item.registeredLabel)

        // The listener is set on every bind, so it always refers to the item currently bound.
        setRootSafeClick { onContactClicked(viewModel, item, it) }
    }

    override val layoutId: Int = R.layout.item_dialer_suggested_contact
    override val bindingFactory: (View) -> ViewBinding = ContactBindingFactory

    override fun onBind(
        position: Int,
        item: ContactItem,
        viewHolder: BindingViewHolder
    ) {
        viewHolder.withBinding { binding: ItemDialerSuggestedContactBinding ->
            binding.bindContact(item, this)
        }
    }

    /**
     * Claims only positions that hold a ContactItem.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ContactItem
    }
}
