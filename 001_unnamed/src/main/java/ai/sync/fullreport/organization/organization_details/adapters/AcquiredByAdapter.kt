/*
 * Shows one Acquisition as a row with a localized "acquired by" label, the acquirer's name and the
 * acquirer's image, and passes row taps to the listener as ClickableItem.AcquiredBy. The outer
 * list picks this delegate for any position holding an Acquisition, and onBind fills the recycled
 * view through the binding made from layoutId by bindingFactory.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemAcquiredByOverviewBinding
import ai.sync.fullreport.person_details.entities.Acquisition
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.contextOf
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

class AcquiredByAdapter(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<Acquisition>() {
    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is Acquisition

    override fun onBind(position: Int, item: Acquisition, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemAcquiredByOverviewBinding> { bindAcquirer(item, this) }
        // The click handler is set again on every bind, so a recycled row reports the item now
        // bound to it, not an earlier one.
        viewHolder.itemView.setSafeClickListener { onAcquisitionClicked(item, it) }
    }

    private fun onAcquisitionClicked(acquisition: Acquisition, view: View) {
        listener.onItemClicked(ClickableItem.AcquiredBy(acquisition))
    }

    private fun bindAcquirer(acquisition: Acquisition, binding: ItemAcquiredByOverviewBinding) = binding.apply {
        label.text = contextOf(binding).getLocalizedString(R.string.acquired_by)
        name.text = acquisition.acquirer.name
        acquisition.acquirer.image?.let {
            Glide.with(image)
                .load(it)
                .into(image)
        } ?: run {
            Glide.with(image).clear(image)
            image.setImageDrawable(null)
        }
    }

    override val layoutId: Int = R.layout.item_acquired_by_overview

    override val bindingFactory: (View) -> ViewBinding = ItemAcquiredByOverviewBinding::bind
}
