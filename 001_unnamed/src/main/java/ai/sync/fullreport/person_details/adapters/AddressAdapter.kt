/*
 * Binds address rows with the address text, a title resource chosen by the caller and a Google
 * Static Maps image of the address. A tap on a row reports an AddressItem click item that carries
 * the address string.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPersonAddressBinding
import ai.sync.fullreport.person_details.PersonDetailsView
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import unnamed.BindingListAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.ContextUtils
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

class AddressAdapter(
    val listener: OnItemClickListener<ClickableItem>,
    @StringRes val addressTitle: Int
) : BindingListAdapter<PersonDetailsView.AddressItem>() {

    override val layoutId = R.layout.item_person_address

    override val bindingFactory: (View) -> ViewBinding = ItemPersonAddressBinding::bind

    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is PersonDetailsView.AddressItem

    override fun onBind(
        position: Int,
        item: PersonDetailsView.AddressItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        viewHolder.itemView.setSafeClickListener { listener.onItemClicked(ClickableItem.AddressItem(item.address)) }
        viewHolder.withBinding<ItemPersonAddressBinding> {
            addressTextView.text = item.address
            // Every row gets the same title resource, which is supplied through the constructor.
            addressTypeTextView.setText(addressTitle)

            val url = buildString {
                append("https://maps.googleapis.com/maps/api/staticmap?center=")
                // The address is URI-encoded so that spaces, commas and other reserved characters
                // do not break the query string; for example, a space becomes %20.
                append(Uri.encode(item.address))
                append("&size=300x300&maptype=roadmap&key=")
                append("YOUR_GOOGLE_MAPS_API_KEY")
            }

            // Glide takes its context from the binding, and the map cross-fades into
            // addressIconImageView without a placeholder.
            Glide.with(ContextUtils.getContext(this)).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(addressIconImageView)
        }
    }
}
