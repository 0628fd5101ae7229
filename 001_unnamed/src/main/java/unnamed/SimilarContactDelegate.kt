package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SimilarContactDelegate(
    private val viewModel: ServiceConsumer
) : BindingListAdapter<SimilarContactItem>() {
    override val layoutId: Int = R.layout.item_contact_list_similar_contact

    override val bindingFactory: (View) -> ViewBinding = ItemContactBinding::bind

    /**
     * Claims the row only when the item at this position is a SimilarContactItem.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is SimilarContactItem

    override fun onBind(position: Int, item: SimilarContactItem, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.bind<ItemContactBinding> {
            this@SimilarContactDelegate.bindContact(item, this)
        }
    }

    private fun bindContact(item: SimilarContactItem, b: ItemContactBinding) {
        // The second argument is true only when the context is not in dark mode.
        b.avatar.bind(item.isSelected, !isDarkMode(b.context))
        b.name.setText(item.displayName)
        b.name.setTextColor(
            getColor2(
                b.context,
                if (item.isWarning) R.color.warning_red else R.color.contact_title
            )
        )
        b.subtitle.setText(item.subtitle)
        b.subtitle.setVisibilityIfNotBlank(item.subtitle)

        b.container.setSafeClickListener { v: View ->
            val contactId: String? = item.contactId
            // A main item without a contactId ignores the tap.
            if (item.isMain && contactId != null) {
                viewModel.onContactOpened(contactId)
            }
            // Non-main items always trigger a call with their phone, whether or not they have a
            // contactId.
            if (!item.isMain) {
                viewModel.onContactCalled(item.phone)
            }
        }
    }
}
