/*
 * Renders member rows with a name, avatar and checkbox, accepting only MemberSelectableItem
 * entries. Toggling a checkbox sends itemClickListener a copy of the item with the new selected
 * value. The bound item is immutable, so the displayed list changes only if the listener's side
 * submits new data.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class MemberSelectableAdapter(
    private val itemClickListener: OnItemClickListener<Any>
) : BindingListAdapter<MemberSelectableAdapter.MemberSelectableItem>() {

    override val layoutId: Int = R.layout.item_member_selectable
    override val bindingFactory: (View) -> ViewBinding = ItemMemberSelectableBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Returns false for every other entry type, and position must lie within items.
        return items[position] is MemberSelectableItem
    }

    override fun onBind(position: Int, item: MemberSelectableItem, holder: BindingViewHolder) {
        holder.withBinding<ItemMemberSelectableBinding> { bindItem(item) }
    }

    private fun ItemMemberSelectableBinding.bindItem(item: MemberSelectableItem) {
        nameView.text = item.displayName

        val context = this.context
        val imageView: ImageView = root.findViewById(R.id.ivImage)
        // displayName is passed for both text arguments, so a member without a name uses the email
        // there too.
        AvatarLoader.load(
            context,
            imageView,
            item.avatar,
            item.displayName,
            item.displayName
        )

        // Detach the listener while restoring the state so it does not fire for recycled views
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.selected
        // The copy carries checked rather than item.selected, so the listener receives the state
        // the user just chose.
        checkBox.setOnCheckedChangeListener { _, checked ->
            itemClickListener.onItemClicked(item.copy(selected = checked))
        }
    }

    /**
     * name is private, so callers read displayName, which falls back to email when name is null.
     */
    data class MemberSelectableItem(val email: String, private val name: String?, val avatar: String?, val selected: Boolean) {
        val displayName: String
            get() = name ?: email
    }
}
