package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemHorizontalListBinding
import ai.sync.fullreport.person_details.entities.Podcast
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.BindingViewHolder
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

class PodcastsDelegate(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<PodcastsDelegate.Podcasts>() {

    override val bindingFactory: (View) -> ViewBinding = ItemHorizontalListBinding::bind

    override val layoutId: Int = R.layout.item_horizontal_list

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Podcasts
    }

    override fun onBind(position: Int, item: Podcasts, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemHorizontalListBinding> { bindPodcasts(item, this) }
    }

    /**
     * Wraps the whole list so it takes one row in the outer list. isForViewType matches this
     * wrapper, not single podcasts.
     */
    data class Podcasts(val items: List<Podcast>)

    private fun bindPodcasts(elem: Podcasts, bind: ItemHorizontalListBinding) {
        /**
         * A new inner adapter is built on every bind, so the row's horizontal list holds only this
         * item's podcasts.
         */
        val adapter = MultiTypeAdapter.Builder()
            .addAdapter(PodcastAdapter(listener))
            .build()

        adapter.setItems(elem.items)
        bind.listItems.setAdapter(adapter)

        val dimen = bind.context.resources.getDimensionPixelSize(R.dimen.margin_normal)
        bind.listItems.setPadding(dimen, 0, dimen, 0)

        bind.root.findViewById<TextView>(R.id.subtitleTextView).text =
            bind.context.getLocalizedString(R.string.podcasts_title)

        bind.root.findViewById<View>(R.id.seeAllButton).apply {
            // See all appears only for more than 10 items; exactly 10 keeps it hidden. The click
            // handler is attached only when the button is visible.
            if (elem.items.size > 10) {
                visibility = View.VISIBLE
                this.setSafeClickListener { onSeeAllClicked(it, elem) }
            } else {
                visibility = View.GONE
            }
        }

        /**
         * Keeps the inner horizontal list out of nested scrolling with the outer list.
         */
        bind.listItems.isNestedScrollingEnabled = false
    }

    private fun onSeeAllClicked(view: View, item: Podcasts) {
        listener.onItemClicked(ClickableItem.SeeAllPodcasts(item.items))
    }
}
