/*
 * Adapter delegate that renders archived contacts as list rows: isForViewType claims positions
 * holding a ContactWithTags, and onBind hands the row binding to bindContent, which fills the
 * avatar, title, subtitle and tags and wires the click handlers. One popup marker is created
 * lazily and shared by the titles of every row this adapter binds, while the overflow menu is
 * rebuilt on each tap of the more button. Menu entries and row taps forward the item, or its
 * contactUuid, to the view model.
 */
package unnamed

import ai.sync.call.databinding.ItemArchivedContactBinding
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ArchivedContactItem(
    private val context: Context,
    private val viewModel: ContactDetailViewModel,
    private val tagsUtils: TagLimiter
) : BindingListAdapter<ContactListItems2.ContactWithTags>() {

    override val bindingFactory: (View) -> ViewBinding = ItemArchivedContactBinding::bind
    override val layoutId: Int = R.layout.item_archived_contact

    /**
     * Built on first use and then reused, so every bound row's title carries the same marker
     * instance.
     */
    private val popupMenu by lazyNone { createPopupMenu() }

    private fun createPopupMenu(): TextMarker {
        return buildArchivedMarker(context)
    }

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactListItems2.ContactWithTags

    override fun onBind(
        position: Int,
        item: ContactListItems2.ContactWithTags,
        viewHolder: BindingViewHolder
    ) {
        viewHolder.withBinding<ItemArchivedContactBinding> { bindContent(item, this) }
    }

    private fun onItemClick(item: ContactListItems2.ContactWithTags, view: View) {
        viewModel.addContact(item)
    }

    private fun onMoveToClick(item: ContactListItems2.ContactWithTags) {
        viewModel.deleteContact(item.contactUuid)
    }

    private fun onDeleteClick(item: ContactListItems2.ContactWithTags) {
        viewModel.loadContact(item.contactUuid)
    }

    /**
     * A fresh menu is made per tap, so each entry's lambda captures the item of the row that was
     * tapped.
     */
    private fun buildMenu(context: Context, item: ContactListItems2.ContactWithTags) =
        FileContextMenu(context, R.layout.item_menu_archived).apply {
            addItem(R.id.menu_delete) { onDeleteClick(item) }
            addItem(R.id.menu_move_to) { onMoveToClick(item) }
        }

    private fun showMoreMenu(
        binding: ItemArchivedContactBinding,
        item: ContactListItems2.ContactWithTags,
        view: ImageView
    ) {
        // The menu is anchored to the row's more button and aligned to its end edge.
        buildMenu(binding.context, item).showAt(view, FileContextMenu.GRAVITY_END)
    }

    private fun bindContent(
        item: ContactListItems2.ContactWithTags,
        binding: ItemArchivedContactBinding
    ) {
        binding.root.isClickable = false

        binding.avatar.applyIconState(item.photo, !binding.context.isDarkMode())
        // Rows flagged isBigSpammer get a warning red title; all others use the normal text
        // colour, set on every bind so recycled views don't keep the previous row's colour.
        binding.title.setTextColor(ContextCompat.getColor(binding.context, if (item.isBigSpammer) R.color.warning_red else R.color.text))

        binding.title.setMarker(popupMenu)
        binding.title.text = item.name
        binding.subtitle.text = item.displayName
        // The subtitle is shown only when displayName is not blank.
        binding.subtitle.setVisibilityIfNotBlank(item.displayName)

        // At most four tags are passed to the tag view.
        binding.tags.setTags(tagsUtils.limitTags(item.tagList, 4))

        binding.root.setSafeClickListener { onItemClick(item, it) }
        binding.more.setSafeClickListener { showMoreMenu(binding, item, binding.more) }
    }
}
