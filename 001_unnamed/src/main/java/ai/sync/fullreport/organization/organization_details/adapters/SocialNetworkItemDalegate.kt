/*
 * Shows a list of social network entries as one row of an outer list: the item itself is a List,
 * bound through view binding to a layout with a title and a nested RecyclerView. Each bind sets
 * the localized title, installs a fresh PersonSocialNetworksAdapter over the entries and forwards
 * a selected entry to the listener, wrapped as ClickableItem.SocialNetworkItem.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemSocialNetworksBinding
import ai.sync.fullreport.person_details.PersonSocialNetworksAdapter
import ai.sync.fullreport.person_details.PersonSocialNetworksAdapter.SocialNetworkItem
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString

class SocialNetworkItemDalegate(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<List<SocialNetworkItem>>() {
    override val bindingFactory: (View) -> ViewBinding
        get() = ItemSocialNetworksBinding::bind

    override val layoutId: Int
        get() = R.layout.item_social_networks

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Matches any item that is a List, without checking what its elements are.
        return items[position] is List<*>
    }

    override fun onBind(
        position: Int,
        item: List<SocialNetworkItem>,
        viewHolder: BindingViewHolder
    ) {
        // Passes the delegate so the anonymous adapter can reach its listener.
        viewHolder.withBinding<ItemSocialNetworksBinding> { bind(item, this@SocialNetworkItemDalegate, this) }
    }

    private fun bind(
        item: List<SocialNetworkItem>,
        dalegate: SocialNetworkItemDalegate,
        binding: ItemSocialNetworksBinding
    ) {
        binding.root.findViewById<TextView>(R.id.subtitleTextView).text = binding.context.getLocalizedString(R.string.activity_person_details__social_networks_title)
        // Keeps the inner RecyclerView out of nested scrolling with its parent.
        binding.personDetailsSocialNetworksRecyclerView.isNestedScrollingEnabled = false
        // A new adapter is built on every bind and replaces the previous one on the recycled view.
        binding.personDetailsSocialNetworksRecyclerView.adapter =
            object : PersonSocialNetworksAdapter(binding.context, item) {
                override fun onItemSelected(item: SocialNetworkItem) {
                    dalegate.listener.onItemClicked(ClickableItem.SocialNetworkItem(item))
                }
            }
    }
}
