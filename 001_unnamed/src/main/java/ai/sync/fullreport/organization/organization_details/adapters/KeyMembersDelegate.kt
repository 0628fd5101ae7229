/*
 * Renders the key-members card: a three-column grid of members built from a nested multi-type
 * adapter holding one MembersAdapter, together with a title, a count badge and a see-all button.
 * When there are more than six members, only the first six are shown and the see-all button sends
 * the full list to the shared click listener. Otherwise all members are shown and the button is
 * hidden.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemListWithTitleBinding
import ai.sync.fullreport.person_details.entities.OrganizationMember
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

class KeyMembersDelegate(
        val listener: OnItemClickListener<ClickableItem>,
        val backgroundColors: IntArray?
) : BindingListAdapter<KeyMembersDelegate.KeyMembers>() {
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is KeyMembers
    }

    override val bindingFactory: (View) -> ViewBinding = ItemListWithTitleBinding::bind

    override val layoutId: Int = R.layout.item_list_with_title

    override fun onBind(position: Int, item: KeyMembers, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemListWithTitleBinding> { val binding = this
            binding.list.layoutManager = GridLayoutManager(binding.context, 3, RecyclerView.VERTICAL, false)
            // A new nested adapter is built on every bind and reuses the outer listener and avatar
            // colors.
            val adapter = MultiTypeAdapter.Builder()
                    .addAdapter(MembersAdapter(listener, backgroundColors))
                    .build()
            // Six members fill two rows of the three-column grid. For example, 8 members shows the
            // first 6, makes see-all visible and sets the badge to 8.
            if (item.items.size > 6) {
                binding.root.findViewById<View>(R.id.seeAllButton).visibility = View.VISIBLE
                binding.root.findViewById<View>(R.id.badgePeopleCount).visibility = View.VISIBLE
                binding.root.findViewById<View>(R.id.seeAllButton).setSafeClickListener {
                    listener.onItemClicked(ClickableItem.ShowAllKeyMembers(item.items))
                }
                adapter.setItems(item.items.subList(0, 6))
            } else {
                // INVISIBLE keeps the badge's space in the layout, while GONE removes the button
                // entirely.
                binding.root.findViewById<TextView>(R.id.badgePeopleCount).visibility = View.INVISIBLE
                binding.root.findViewById<View>(R.id.seeAllButton).visibility = View.GONE
                adapter.setItems(item.items)
            }
            binding.list.adapter = adapter
            // Turned off so the inner grid does not scroll on its own inside the outer list.
            binding.list.isNestedScrollingEnabled = false
            binding.root.findViewById<TextView>(R.id.subtitleTextView).text =
                binding.context.getLocalizedString(R.string.organization_details_key_members)
            // The badge always shows the full member count, not the number of cells shown.
            binding.root.findViewById<TextView>(R.id.badgePeopleCount).text = item.items.size.toString()
        }
    }

    data class KeyMembers(val items: List<OrganizationMember>)
}
