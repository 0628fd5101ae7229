/*
 * Renders a titled horizontal strip of Videos. Each bind builds a MultiTypeAdapter holding a
 * VideoAdapter that shares this delegate's listener, so taps on a single video and on see-all
 * reach the same handler. Videos wraps the list so the outer adapter can tell this row apart by
 * its type.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemHorizontalListBinding
import ai.sync.fullreport.person_details.entities.Video
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

class VideosDelegate(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<VideosDelegate.Videos>() {

    override val layoutId: Int
        get() = R.layout.item_horizontal_list

    override val bindingFactory: (View) -> ViewBinding
        get() = ItemHorizontalListBinding::bind

    override fun isForViewType(items: List<*>, position: Int) = items[position] is Videos

    override fun onBind(position: Int, item: Videos, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemHorizontalListBinding> {
            // A new inner adapter is built on every bind, so the nested list never keeps items
            // from a row it showed before it was recycled.
            val observableRecyclerViewAdapter = MultiTypeAdapter
                .Builder()
                .addAdapter(VideoAdapter(listener))
                .build()

            observableRecyclerViewAdapter.setItems(item.items)
            listItems.adapter = observableRecyclerViewAdapter

            // The padding is horizontal only, and vertical padding is set to zero here.
            val margin = context.resources.getDimensionPixelSize(R.dimen.margin_normal)
            listItems.setPadding(margin, 0, margin, 0)

            (root.findViewById<TextView>(R.id.subtitleTextView)).text =
                context.getLocalizedString(R.string.organization_details_videos)

            // See all appears only with more than ten videos. For example, 11 items show the
            // button and wire a click that carries the whole list, while 10 items hide it.
            if (item.items.size > 10) {
                root.findViewById<View>(R.id.seeAllButton).setSafeClickListener {
                    listener.onItemClicked(ClickableItem.SeeAllVideos(item.items))
                }
            }

            root.findViewById<View>(R.id.seeAllButton).visibility =
                if (item.items.size > 10) View.VISIBLE else View.GONE

            // Turning off nested scrolling keeps the inner list out of the parent's nested scroll
            // handling.
            listItems.isNestedScrollingEnabled = false
        }
    }

    data class Videos(val items: List<Video>)
}
