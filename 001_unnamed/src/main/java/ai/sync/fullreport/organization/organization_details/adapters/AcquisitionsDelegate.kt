/*
 * Shows a list of acquisitions as a nested list inside a single row of the outer list, under a
 * localized subtitle. The Acquisitions wrapper gives this row its own type, so the outer adapter
 * can tell it apart from rows that hold a single Acquisition. Each bind builds a new inner
 * MultiTypeAdapter around an AcquisitionAdapter that shares the outer listener, so taps in the
 * nested list reach the same handler.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemHorizontalListBinding
import ai.sync.fullreport.person_details.adapters.AcquisitionAdapter
import ai.sync.fullreport.person_details.entities.Acquisition
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.contextOf
import unnamed.getLocalizedString

class AcquisitionsDelegate(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<AcquisitionsDelegate.Acquisitions>() {

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is Acquisitions

    override fun onBind(position: Int, item: Acquisitions, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemHorizontalListBinding> { bindAcquisitions(item, this) }
    }

    private fun bindAcquisitions(acquisitions: Acquisitions, binding: ItemHorizontalListBinding) = binding.apply {
        // The root is set visible on every bind, whatever state the recycled view was left in.
        root.isVisible = true
        // A new inner adapter is built on each bind and replaces the one the recycled holder had
        // before.
        val acquisitionAdapter = MultiTypeAdapter
            .Builder()
            .addAdapter(AcquisitionAdapter(listener))
            .build()

        acquisitionAdapter.setItems(acquisitions.items)
        listItems.adapter = acquisitionAdapter

        root.findViewById<TextView>(R.id.subtitleTextView).text =
            contextOf(binding).getLocalizedString(R.string.organization_details_acquisitions)
        // With nested scrolling off, the inner list does not pass its scroll events to an
        // enclosing scrolling parent.
        listItems.isNestedScrollingEnabled = false
    }

    override val layoutId: Int = R.layout.item_horizontal_list

    override val bindingFactory: (View) -> ViewBinding = ItemHorizontalListBinding::bind

    /**
     * This wrapper exists only so that isForViewType can recognise the whole acquisitions list as
     * one row.
     */
    data class Acquisitions(
        val items: List<Acquisition>
    )
}
