/*
 * Abstract base for tag lists where each row shows a tag with its count and user actions go to a
 * ContactListListener. In selection mode a row shows the edit menu and edit actions. Outside it,
 * the row shows the counter when actionEnabled, and the icon is refreshed as selectable when
 * selectable. Starting an action mode calls onDismiss, and destroying it calls onRefresh. The done
 * menu item sends selectedItems to the listener and leaves selection mode.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import java.util.EnumSet

public abstract class TagListAdapter<T : TaggedCountable>(
    val recyclerView: RecyclerView,
    val toolbar: Toolbar,
    val adapter: Provider<DelegatingDiffAdapter>,
    val listener: ContactListListener
) : SelectableListAdapter<T>(recyclerView, toolbar, adapter) {
    open val selectable: Boolean = true
    open val actionEnabled: Boolean = true
    override val layoutId: Int = R.layout.item_view_tag_list
    override val bindingFactory: (View) -> ViewBinding = ItemViewTagListBinding::bind
    override val actionModeCallback = object : ActionModeCallback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu) {
            listener.onDismiss()
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            listener.onRefresh()
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) {
            super.onPrepareActionMode(mode, menu)
        }
    }

    override fun handleMenuItem(id: Int): Boolean {
        return when (id) {
            R.id.id_done -> {
                // The listener receives the items before selection mode is exited.
                listener.onItemsUpdated(selectedItems)
                exitSelectionMode()
                true
            }

            else -> super.handleMenuItem(id)
        }
    }

    /**
     * Returns every TagListItem in the list adapter, filtered by type only and not by isSelected.
     */
    val selectedItems
        get() = listAdapter.get().items.filterIsInstance<TagListItem>()

    override fun onBind(position: Int, item: T, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemViewTagListBinding> {
            bindItem(item)
        }
    }

    override fun onBindViewHolder(
        position: Int, item: T, viewHolder: BindingViewHolder, payload: List<Any>
    ) {
        // An empty payload means a full bind.
        if (payload.isEmpty()) {
            onBind(position, item, viewHolder)
            return
        }
        // Only a non-empty EnumSet as the first payload triggers a partial rebind; any other
        // payload leaves the row as it is. For example, a first payload of "x" does nothing.
        val p = payload.firstOrNull() as? EnumSet<*> ?: setOf<Any>()
        if (p.isNotEmpty()) {
            viewHolder.withBinding<ItemViewTagListBinding> {
                // The partial rebind refreshes tag, count, icon and root click, and does not touch
                // the edit views, edit buttons or long press.
                updateItemPayload(item)
            }
        }
    }

    override fun onSelectionChanged() {
        listener.onEditModeChanged(isSelectionMode)
    }

    private fun ItemViewTagListBinding.bindItem(item: T) {
        tagsListItem.bind(item.tag, item.count)
        with(tagsListItem.binding) {
            tagEditMenuImage.isVisible = isSelectionMode
            tagEditActionsView.isVisible = isSelectionMode
            tagCounter.isVisible = !isSelectionMode && actionEnabled
            tagImage.refreshIcon(!isSelectionMode && selectable, item.isSelected)
        }
        // Clicks open the item only outside selection mode. A long press returns true, consuming
        // it, only when it called onAddClicked outside selection mode on an editable list.
        setRootSafeClick { handleItemClick(item) }
        setRootLongClick { handleLongPress() }
        with(tagsListItem.binding) {
            tagEditButton.setSafeClickListener {
                selectTag(item)
            }
            tagDeleteButton.setSafeClickListener {
                deleteTag(item)
            }
        }
    }

    private fun ItemViewTagListBinding.updateItemPayload(item: T) {
        tagsListItem.bind(item.tag, item.count)
        tagsListItem.binding.tagImage.refreshIcon(!isSelectionMode && selectable, item.isSelected)
        // handleTagClick acts the same as handleItemClick, so a partial rebind keeps the click
        // behaviour.
        setRootSafeClick { handleTagClick(item) }
    }

    private fun handleTagClick(item: T) {
        if (!isSelectionMode) {
            listener.onItemClicked(item)
        }
    }

    private fun handleLongPress(): Boolean {
        return if (!isSelectionMode && isEditable) {
            listener.onAddClicked()
            true
        } else false
    }

    private fun selectTag(tag: T) {
        listener.onTagSelected(tag.tag)
    }

    private fun deleteTag(tag: T) {
        listener.onTagRemoved(tag.tag)
    }

    private fun handleItemClick(item: T) {
        if (!isSelectionMode) {
            listener.onItemClicked(item)
        }
    }

    override val listAdapter: Provider<DelegatingDiffAdapter> get() = adapter
    override val mainToolbar: Toolbar get() = toolbar
    override val listRecyclerView: RecyclerView get() = recyclerView
}
