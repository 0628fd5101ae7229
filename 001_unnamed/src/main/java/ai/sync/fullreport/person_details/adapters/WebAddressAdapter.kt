/*
 * Binds each PersonDetailsView.WebAddressItem to one item_person_address row, showing its URL in
 * blue under a fixed "web address" label, with an optional icon loaded through Glide. Clicking a
 * row sends the item's URL to the injected listener as a ClickableItem.WebAddressItem. The class
 * plugs into BindingListAdapter by supplying the layout, the binding factory, a type check and a
 * bind step.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPersonAddressBinding
import ai.sync.fullreport.person_details.PersonDetailsView
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import unnamed.BindingListAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.ContextUtils
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

internal class WebAddressAdapter(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<PersonDetailsView.WebAddressItem>() {

    override val layoutId: Int = R.layout.item_person_address

    override val bindingFactory: (View) -> ViewBinding = ItemPersonAddressBinding::bind

    /**
     * Claims a position only when the list element there is a WebAddressItem, so other item types
     * in the same list are left to other adapters.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is PersonDetailsView.WebAddressItem
    }

    override fun onBind(position: Int, item: PersonDetailsView.WebAddressItem, viewHolder: BindingViewHolder) {
        // The click listener is set again on every bind, so a reused row view always reports the
        // item it currently shows.
        viewHolder.itemView.setSafeClickListener { handleItemClick(item, it) }
        viewHolder.withBinding<ItemPersonAddressBinding> { bindAddressItem(item) }
    }

    private fun ItemPersonAddressBinding.bindAddressItem(item: PersonDetailsView.WebAddressItem) {
        addressTextView.text = item.url
        addressTextView.setTextColor(ContextUtils.getContext(this).resources.getColor(R.color.blue))
        addressTypeTextView.setText(R.string.web_address)
        // With an image URL the icon loads with a cross-fade; when it is null, Glide is told to
        // clear the view, which cancels any pending load and removes an icon set by an earlier
        // bind.
        item.imageUrl?.let { imageUrl ->
            Glide.with(ContextUtils.getContext(this))
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(addressIconImageView)
        } ?: Glide.with(ContextUtils.getContext(this)).clear(addressIconImageView)
    }

    private fun WebAddressAdapter.handleItemClick(item: PersonDetailsView.WebAddressItem, view: View) {
        listener.onItemClicked(ClickableItem.WebAddressItem(item.url))
    }
}
