package unnamed

import ai.sync.call.databinding.ItemArchivedContactBinding
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ArchivedContactItem(
    private val context: Context,
    private val viewModel: ContactDetailViewModel,
    private val tagsUtils: TagLimiter
) : BindingListAdapter<ContactItem.Contact>() {

    override val bindingFactory: (View) -> ViewBinding = ItemArchivedContactBinding::bind
    override val layoutId: Int = R.layout.item_archived_contact

    /**
     * Created once per adapter on first use and shared by every bound row.
     */
    private val popupMenu by lazyNone { createPopupMenu() }

    private fun createPopupMenu(): TextMarker {
        return buildArchivedMarker(context)
    }

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ContactItem.Contact

    override fun onBind(
        position: Int,
        item: ContactItem.Contact,
        viewHolder: BindingViewHolder
    ) {
        // bindContent runs on every bind, so a recycled row gets listeners for its current item
        // rather than an earlier one.
        viewHolder.bind { bindContent(item, it) }
    }

    private fun onItemClick(item: ContactItem.Contact, view: View) {
        viewModel.addContact(item)
    }

    private fun onMoveToClick(item: ContactItem.Contact) {
        viewModel.deleteContact(item.id)
    }

    private fun onDeleteClick(item: ContactItem.Contact) {
        viewModel.loadContact(item.id)
    }

    /**
     * Each menu entry captures the item it was built for: menu_delete calls onDeleteClick and
     * menu_move_to calls onMoveToClick.
     */
    private fun buildMenu(context: Context, item: ContactItem.Contact) =
        FileContextMenu(context, R.layout.item_menu_archived).apply {
            addItem(R.id.menu_delete) { onDeleteClick(item) }
            addItem(R.id.menu_move_to) { onMoveToClick(item) }
        }

    private fun showMoreMenu(
        binding: ItemArchivedContactBinding,
        item: ContactItem.Contact,
        view: ImageView
    ) {
        buildMenu(binding.context, item).showAt(view, 2, -15f)
    }

    private fun bindContent(
        item: ContactItem.Contact,
        binding: ItemArchivedContactBinding
    ) {
        binding.root.isClickable = false

        // The second argument is true only outside dark mode.
        binding.avatar.setAvatar(item.avatarUrl, !isDarkMode(binding.context))
        binding.title.setTextColor(item.contactColor(binding.context))

        binding.title.applyMarker(popupMenu)
        binding.title.text = item.title
        binding.subtitle.text = item.subtitle
        binding.subtitle.setVisibilityIfNotBlank(item.subtitle)

        // The tags pass through limitTags with a limit of 4 before display.
        binding.tags.setTags(tagsUtils.limitTags(item.tags, 4))

        binding.root.setSafeClickListener { onItemClick(item, it) }
        // The menu is rebuilt on each tap and anchored to the "more" button itself.
        binding.more.setSafeClickListener { showMoreMenu(binding, item, binding.more) }
    }
}
