/*
 * Binds similar-contact items into rows of a list, one item type among possibly several in the
 * same list. Each row shows avatar, name and job title, and reports taps to the view model. Rows
 * for new items pass their contact id, and other rows pass their uuid.
 */
package unnamed

import android.view.View
import ai.sync.call.databinding.ItemContactListSimilarContactBinding
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SimilarContactDelegate(
    private val viewModel: SimilarContactsViewModel
) : BindingListAdapter<SimilarContactItem>() {
    override val layoutId: Int = R.layout.item_contact_list_similar_contact

    override val bindingFactory: (View) -> ViewBinding = ItemContactListSimilarContactBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is SimilarContactItem

    override fun onBind(position: Int, item: SimilarContactItem, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemContactListSimilarContactBinding> {
            this@SimilarContactDelegate.bindContact(item, this)
        }
    }

    private fun bindContact(item: SimilarContactItem, b: ItemContactListSimilarContactBinding) {
        // The second argument is true in light mode and false in dark mode.
        b.avatar.applyIconState(item.avatar, !b.root.context.isDarkMode())
        b.name.setText(item.contactName)
        b.name.setTextColor(
            b.root.context.getColor2(
                if (item.isBigSpammer) R.color.warning_red else R.color.contact_title
            )
        )
        b.subtitle.setText(item.jobTitle)
        // Hides the subtitle when the job title is blank.
        b.subtitle.setVisibilityIfNotBlank(item.jobTitle)

        // For a new item with a null contact id, neither branch runs, so the tap does nothing.
        b.container.setSafeClickListener { v: View ->
            val contactId: String? = item.contactId
            // A row not stored in the app opens its address book entry; without a lookup key the
            // tap is ignored.
            if (item.isNew && contactId != null) {
                viewModel.onUnlinkContact(contactId)
            }
            // A row of the app's own contacts opens that contact.
            if (!item.isNew) {
                viewModel.onLinkContact(item.uuid)
            }
        }
    }
}
