/*
 * Binds Acquisition items into item_acquisition rows, showing the acquirer's name and image with
 * an optional date and price. A tap on a row is forwarded to the listener as an AcquisitionCI
 * click item.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemAcquisitionBinding
import ai.sync.fullreport.person_details.entities.Acquisition
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import unnamed.BindingListAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

class AcquisitionAdapter(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<Acquisition>() {

    override val layoutId: Int = R.layout.item_acquisition

    override val bindingFactory: (View) -> ViewBinding = ItemAcquisitionBinding::bind

    /**
     * Claims a list position only when its element is an Acquisition, so this binder can sit
     * beside others in a mixed list.
     */
    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is Acquisition

    override fun onBind(
        position: Int,
        item: Acquisition,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        // The click listener is set again on every bind, so a recycled row reports the item it
        // currently shows.
        viewHolder.itemView.setSafeClickListener {
            listener.onItemClicked(ClickableItem.AcquisitionCI(item))
        }
        viewHolder.withBinding<ItemAcquisitionBinding> {
            companyName.text = item.acquirer.name
            val date = item.announcedDate
            // A null date hides the view with GONE, which collapses its space.
            if (date != null) {
                this.date.visibility = View.VISIBLE
                this.date.text = date
            } else {
                this.date.visibility = View.GONE
            }

            val price = item.price

            if (price != null) {
                this.price.visibility = View.VISIBLE
                this.price.text = price
            } else {
                // A null price uses INVISIBLE rather than GONE, so the price keeps its space and
                // the row's layout does not shift.
                this.price.visibility = View.INVISIBLE
            }

            // The grey placeholder shows until the acquirer image loads, and then the image
            // cross-fades in.
            Glide.with(companyImage).load(item.acquirer.image)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_placeholder_grey)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(companyImage)
        }
    }
}
