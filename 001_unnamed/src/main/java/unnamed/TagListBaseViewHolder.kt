package unnamed

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.tormetia.leader.R

open class TagListBaseViewHolder(
    override val recyclerView: RecyclerView,
    override val toolbar: Toolbar,
    override val adapter: Provider2<Adapter>,
    private val listener: ContactListListener
) : ActionModeListBinder<ItemViewTagListBinding, TagListItem>(recyclerView, toolbar, adapter, listener) {

    private var itemEnabled = true
    private var swipeEnabled = false

    /**
     * Mirrors the edit mode set through setInEditMode, and starts as true.
     */
    override fun isSelectionMode(): Boolean {
        return itemEnabled
    }

    /**
     * Always false, because nothing in this class changes swipeEnabled.
     */
    override fun getSelectable(): Boolean {
        return swipeEnabled
    }

    private fun TagListBaseViewHolder.onItemClicked(item: TagListItem, view: View) {
        listener.onItemClicked(item)
    }

    private fun TagListBaseViewHolder.onPayloadItemClicked(item: TagListItem, view: View) {
        listener.onItemClicked(item)
    }

    override fun getBindingFactory(): Function1<View, ViewBinding> {
        return ItemTagListBinderRef
    }

    /**
     * Dragging starts off.
     */
    override var dragEnabled = false

    override fun onBindViewHolder(
        position: Int,
        item: TagListItem, viewHolder: AdapterDelegate.ViewHolder, payloads: List<Any?>
    ) {
        // Payload binds attach the payload click handler after the base bind. Full binds attach
        // theirs in onBind. Both forward to listener.onItemClicked.
        if (!payloads.isEmpty()) {
            super.onBindViewHolder(position, item, viewHolder, payloads)
            viewHolder.withBinding { binding: ItemViewTagListBinding -> bindPayloadClickListener(item, binding) }
        } else {
            super.onBindViewHolder(position, item, viewHolder, payloads)
        }
    }

    private fun TagListBaseViewHolder.bindClickListener(item: TagListItem, binding: ItemViewTagListBinding) {
        // The lambda captures the item of this bind, so a click reports the item currently shown.
        setRootSafeClick(binding) { onItemClicked(item, it) }
    }

    private fun TagListBaseViewHolder.bindPayloadClickListener(item: TagListItem, binding: ItemViewTagListBinding) {
        setRootSafeClick(binding) { onPayloadItemClicked(item, it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_view_tag_list
    }

    override fun setInEditMode(z: Boolean) {
        itemEnabled = z
    }

    override fun onBind(position: Int, item: TagListItem, viewHolder: AdapterDelegate.ViewHolder) {
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding { binding: ItemViewTagListBinding -> bindClickListener(item, binding) }
    }
}
