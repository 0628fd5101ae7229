/*
 * Shows a company's events as a nested list inside one outer row, with a see-all button that
 * reports ClickableItem.SeeAllEvents for that company. Events carries the events together with the
 * companyId that click needs. The injected inner adapter is wrapped in a new MultiTypeAdapter on
 * each bind. The injected divider is shared across binds and is removed before it is added again,
 * so it never stacks.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPersonEventsListBinding
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter
import ai.sync.fullreport.person_details.entities.UIEvent
import ai.sync.fullreport.ui.Divider
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.contextOf
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

class EventsDelegate(
    private val eventsInnerAdapter: AbsEventsAdapter,
    private val listener: OnItemClickListener<ClickableItem>,
    private val itemDecor: Divider
) : BindingListAdapter<EventsDelegate.Events>() {

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is Events

    override fun onBind(position: Int, item: Events, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemPersonEventsListBinding> { bindEvents(item, this) }
    }

    private fun bindEvents(events: Events, binding: ItemPersonEventsListBinding) = binding.apply {
        val adapter = MultiTypeAdapter
            .Builder()
            .addAdapter(eventsInnerAdapter)
            .build()

        // Only the first two events are shown inline; the rest are reachable via "see all"
        val seeAllButton: TextView = root.findViewById(R.id.seeAllButton)
        // Example: five events show indices 0 and 1 and make the button visible. Two events, or
        // none, are shown as they are with the button hidden.
        if (events.items.size > 2) {
            adapter.setItems(events.items.subList(0, 2))
            seeAllButton.isGone = false
            // The click handler is attached only when there are more events than shown. In the
            // other branch any earlier handler stays, but the button is hidden.
            seeAllButton.setSafeClickListener { onSeeAllEventsClicked(events, it) }
        } else {
            adapter.setItems(events.items)
            seeAllButton.isGone = true
        }
        eventsList.adapter = adapter
        val horizontalPadding = contextOf(binding).resources.getDimensionPixelSize(R.dimen.margin_normal)
        // Only horizontal padding is set, using margin_normal on both sides, and the top and
        // bottom are set to zero.
        eventsList.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        val subtitle: TextView = root.findViewById(R.id.subtitleTextView)
        subtitle.text =
            contextOf(binding).getLocalizedString(R.string.activity_person_details__events_subtitle)

        eventsList.isNestedScrollingEnabled = false
        // addItemDecoration does not check for duplicates, so removing first keeps exactly one
        // divider after repeated binds of the same recycled list.
        eventsList.removeItemDecoration(itemDecor)
        eventsList.addItemDecoration(itemDecor)
    }

    override val layoutId: Int = R.layout.item_person_events_list

    override val bindingFactory: (View) -> ViewBinding = ItemPersonEventsListBinding::bind

    /**
     * The click carries the company id and the Company click type rather than the events
     * themselves.
     */
    private fun onSeeAllEventsClicked(events: Events, view: View) {
        listener.onItemClicked(
            ClickableItem.SeeAllEvents(
                events.companyId,
                ClickableItem.AllEventsClickType.Company
            )
        )
    }

    /**
     * Bundles the full event list with the owning company's id. The inline view shows only part of
     * the list, while see-all uses the id.
     */
    data class Events(
        val items: List<UIEvent>,
        val companyId: String
    )
}
