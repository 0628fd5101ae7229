/*
 * Renders OrganizationMember items as list rows, filling name, position and an avatar, and passes
 * row taps to the listener wrapped as ClickableItem.MemberCI. The adapter only claims positions
 * whose item is an OrganizationMember, so it can share a list with other item types. Binding and
 * click handling live in companion functions that take the adapter as an explicit argument. From
 * it they read the listener and the optional avatar colour array.
 */
package ai.sync.fullreport.common.ui

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemMemberFullListBinding
import ai.sync.fullreport.person_details.entities.OrganizationMember

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.AvatarLoader
import unnamed.setSafeClickListener

class MemberFullListAdapter(val listener: OnItemClickListener<ClickableItem>, val backGroundColors: IntArray?) : BindingListAdapter<OrganizationMember>() {
    companion object {
        private fun bindMember(member: OrganizationMember, adapter: MemberFullListAdapter, binding: ItemMemberFullListBinding) = with(binding) {
            with(member) {
                name.text = fullName
                // With a null position, memberPosition is cleared.
                memberPosition.text = position ?: ""
                // AvatarLoader gets the photo URL, the full name with showInitials set, white text
                // on the accent background colour, and the adapter's backGroundColors array, which
                // may be null.
                AvatarLoader.load(
                    context = binding.context,
                    imageView = memberPhoto,
                    url = photo,
                    name = fullName,
                    placeholderText = "",
                    textColor = Color.WHITE,
                    backgroundColor = ContextCompat.getColor(
                        binding.context,
                        R.color.fullreport_accent_color
                    ),
                    backgroundColors = adapter.backGroundColors,
                    showInitials = true
                )
            }
        }

        private fun onMemberClicked(
            adapter: MemberFullListAdapter,
            member: OrganizationMember,
            view: View
        ) {
            // The member is wrapped in ClickableItem.MemberCI, so one
            // OnItemClickListener<ClickableItem> can receive clicks from this and the other
            // full-list adapters.
            adapter.listener.onItemClicked(ClickableItem.MemberCI(member))
        }
    }

    override val layoutId: Int = R.layout.item_member_full_list
    override val bindingFactory: (View) -> ViewBinding = { view -> ItemMemberFullListBinding.bind(view) }

    /**
     * The check is on the item's runtime type, so a multi-type list sends only OrganizationMember
     * entries to this adapter.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is OrganizationMember
    }

    override fun onBind(position: Int, item: OrganizationMember, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemMemberFullListBinding> { bindMember(item, this@MemberFullListAdapter, this) }
        // The click handler is set on every bind and captures the item bound at that moment, so a
        // recycled row reports the member it currently shows.
        viewHolder.itemView.setSafeClickListener { onMemberClicked(this@MemberFullListAdapter, item, it) }
    }
}
