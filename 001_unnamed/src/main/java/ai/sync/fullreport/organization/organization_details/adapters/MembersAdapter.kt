/*
 * Binds one organization member cell: the name split across lines, the job position when present,
 * and an avatar drawn by AvatarLoader with initials turned on. A tap anywhere on the cell reports
 * the member to the shared click listener as a MemberCI item.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemMemberBinding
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

class MembersAdapter(
        val listener: OnItemClickListener<ClickableItem>,
        private val backgroundColors: IntArray?
) : BindingListAdapter<OrganizationMember>() {
    override val bindingFactory: (View) -> ViewBinding = ItemMemberBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is OrganizationMember
    }

    override val layoutId: Int = R.layout.item_member

    override fun onBind(position: Int, item: OrganizationMember, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemMemberBinding> { val binding = this
            // Each space becomes the platform line separator, so "Ann Marie Lee" appears one word
            // per line. A null fullName sets null text.
            binding.name.text = item.fullName?.replace(" ", System.getProperty("line.separator"))
            // The position text is written only when position is non-null.
            item.position?.apply {
                binding.memberPosition.text = this
            }
            // Passes the accent background, white text, an empty placeholder and the optional
            // color palette given to the adapter.
            AvatarLoader.load(
                    binding.context,
                    binding.memberPhoto,
                    item.photo,
                    item.fullName,
                    placeholderText = "",
                    backgroundColor = ContextCompat.getColor(binding.context, R.color.fullreport_accent_color),
                    textColor = Color.WHITE,
                    backgroundColors = backgroundColors,
                    showInitials = true
            )
        }
        // The listener is set on itemView outside the binding block, so the whole cell can be
        // tapped.
        viewHolder.itemView.setSafeClickListener {
            listener.onItemClicked(
                    ClickableItem.MemberCI(
                            item
                    )
            )
        }
    }
}
