/*
 * List delegate that binds MemberToAddItem rows to a name, an email, an avatar and an add button.
 * A tap on the add button reports the item wrapped in Removable, while a tap on the row reports
 * the bare item, so the listener can tell them apart by type. isForViewType claims the positions
 * whose item is a MemberToAddItem.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class MemberToAddDelegate(private val listener: OnItemClickListener<Any>) : BindingListAdapter<MemberToAddItem>() {
  override val layoutId: Int = R.layout.item_member_to_add
  override val bindingFactory: (view: View) -> ViewBinding = ItemMemberToAddBinding::bind

  override fun onBind(position: Int, item: MemberToAddItem, viewHolder: BindingListAdapter.BindingViewHolder) {
    viewHolder.withBinding<ItemMemberToAddBinding> {
      name.text = item.displayName
      email.text = item.email
      addButton.setSafeClickListener { listener.onItemClicked(Removable(item)) }
      addButton.isVisible = true
      val context = root.context
      AvatarLoader.load(context, avatar, item.thumbnail, item.displayName, item.email)
    }
    viewHolder.itemView.setSafeClickListener { listener.onItemClicked(item) }
  }

  override fun isForViewType(items: List<*>, position: Int): Boolean {
    return items[position] is MemberToAddItem
  }
}
