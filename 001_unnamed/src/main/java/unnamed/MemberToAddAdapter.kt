/*
 * Shows suggested members as rows of a binding-based list adapter and passes row clicks to the
 * listener. For each position, onBind fills the item_member_to_add binding through bindItem and
 * sets a click handler that calls onItemClick with the item. The handler's view argument is passed
 * through but not read.
 */
package unnamed

import android.view.View
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class MemberToAddAdapter(
    private val listener: OnItemClickListener<Any>
) : BindingListAdapter<SuggestedMember>() {

    override val layoutId: Int
        get() = R.layout.item_member_to_add

    override val bindingFactory: (View) -> ViewBinding
        get() = ItemMemberToAddBinding::bind

    /**
     * Only positions that hold a SuggestedMember are claimed, so a mixed list can route other
     * types to other adapters.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is SuggestedMember

    private fun ItemMemberToAddBinding.bindItem(item: SuggestedMember) {
        // A null name falls back to the email, so the email then shows in both fields.
        name.text = item.name ?: item.email
        email.text = item.email
        divider.isGone = true

        // The photo, or the name's initial when there is none; the context is the row's.
        AvatarLoader.load(root.context, avatar, item.thumbnail, item.displayName, item.email, circleCrop = true)
    }

    private fun onItemClick(adapter: MemberToAddAdapter, item: SuggestedMember, view: View) {
        adapter.listener.onItemClicked(item)
    }

    override fun onBind(position: Int, item: SuggestedMember, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemMemberToAddBinding> { bindItem(item) }
        viewHolder.itemView.setSafeClickListener { onItemClick(this, item, it) }
    }
}
