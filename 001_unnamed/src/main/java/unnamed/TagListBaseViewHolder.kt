/*
 * Adapter delegate for TagListItem rows that uses the item_view_tag_list layout. Both the full
 * bind in onBind and the payload bind install a root click listener that forwards the row's item
 * to listener.onItemClicked. Either bind path therefore leaves a listener for the current item.
 * isSelectionMode follows the edit mode passed to setInEditMode, while selectable follows
 * swipeEnabled, which this class never changes from false.
 */
package unnamed

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.tormetia.leader.R

open class TagListBaseViewHolder(
    recyclerView: RecyclerView,
    toolbar: Toolbar,
    adapter: Provider<DelegatingDiffAdapter>,
    listener: ContactListListener
) : TagListAdapter<TagListItem>(recyclerView, toolbar, adapter, listener) {

    /**
     * Starts true and changes only through setInEditMode; it is the value isSelectionMode reports.
     */
    private var itemEnabled = true
    /**
     * Never reassigned here, so selectable stays false unless a subclass overrides it.
     */
    private var swipeEnabled = false

    override val isSelectionMode: Boolean
        get() = itemEnabled

    override val selectable: Boolean
        get() = swipeEnabled

    private fun TagListBaseViewHolder.onItemClicked(item: TagListItem, view: View) {
        listener.onItemClicked(item)
    }

    private fun TagListBaseViewHolder.onPayloadItemClicked(item: TagListItem, view: View) {
        listener.onItemClicked(item)
    }

    override val bindingFactory: (View) -> ViewBinding = ItemTagListBinderRef

    /**
     * Public and mutable, but this class never reads it.
     */
    var dragEnabled = false

    override fun onBindViewHolder(
        position: Int,
        item: TagListItem, viewHolder: BindingViewHolder, payloads: List<Any>
    ) {
        // With payloads, the listener is attached again after the super call so that it captures
        // this bind's item; an empty payload list only delegates to super.
        if (!payloads.isEmpty()) {
            super.onBindViewHolder(position, item, viewHolder, payloads)
            viewHolder.withBinding<ItemViewTagListBinding> { bindPayloadClickListener(item, this) }
        } else {
            super.onBindViewHolder(position, item, viewHolder, payloads)
        }
    }

    private fun TagListBaseViewHolder.bindClickListener(item: TagListItem, binding: ItemViewTagListBinding) {
        binding.setRootSafeClick { onItemClicked(item, it) }
    }

    private fun TagListBaseViewHolder.bindPayloadClickListener(item: TagListItem, binding: ItemViewTagListBinding) {
        binding.setRootSafeClick { onPayloadItemClicked(item, it) }
    }

    override val layoutId: Int = R.layout.item_view_tag_list

    /**
     * Matches a position when the item there is a TagListItem; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is TagListItem

    override fun setInEditMode(inEditMode: Boolean) {
        itemEnabled = inEditMode
    }

    override fun onBind(position: Int, item: TagListItem, viewHolder: BindingViewHolder) {
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding<ItemViewTagListBinding> { bindClickListener(item, this) }
    }
}
