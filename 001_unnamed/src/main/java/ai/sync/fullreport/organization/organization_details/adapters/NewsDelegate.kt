/*
 * Renders a news section as a card whose vertical list previews news entries through a nested
 * NewsAdapter, with a see-all button that hands the complete list to the listener. Each bind
 * builds a fresh inner adapter that shares this delegate's listener. Taps on single rows and on
 * see-all therefore reach the same listener.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.databinding.ItemVerticalListBinding
import ai.sync.fullreport.person_details.entities.News as NewsEntity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import unnamed.BindingListAdapter
import unnamed.Logger
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

class NewsDelegate(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<NewsDelegate.News>() {

    override val bindingFactory = ItemVerticalListBinding::bind
    override val layoutId = R.layout.item_vertical_list

    /**
     * Wraps the complete list, so see-all can pass every entry even though only the preview is
     * shown.
     */
    data class News(val items: List<NewsEntity>)

    override fun isForViewType(items: List<*>, position: Int) = items[position] is News

    override fun onBind(position: Int, item: News, viewHolder: BindingViewHolder) {
        Logger.log(LogTag.ORGANIZATION, { getBindLogMessage() })
        viewHolder.withBinding<ItemVerticalListBinding> { bindNewsList(item) }
    }

    private fun ItemVerticalListBinding.bindNewsList(news: News) {
        val adapter = MultiTypeAdapter.Builder()
            .addAdapter(NewsAdapter(listener))
            .build()

        // The see-all button is found by id on the root and is made visible on every bind, even
        // when the list is empty.
        root.findViewById<View>(R.id.seeAllButton).isVisible = true
        root.findViewById<View>(R.id.seeAllButton).setSafeClickListener { onSeeAllNewsClicked(news) }

        // Preview at most two items; the full list opens via the see-all button
        if (news.items.size > 2) {
            // With 5 items, this shows items 0 and 1. With 2 or fewer items, the whole list is
            // shown, and an empty list gives an empty preview.
            adapter.setItems(news.items.subList(0, 2))
        } else {
            adapter.setItems(news.items)
        }

        listItems.adapter = adapter
        // Only horizontal padding of margin_normal is added, and the vertical padding is zero.
        val margin = context.resources.getDimensionPixelSize(R.dimen.margin_normal)
        listItems.setPadding(margin, 0, margin, 0)
        root.findViewById<TextView>(R.id.subtitleTextView)
            .setText(context.getLocalizedString(R.string.organization_details_news))
        // Nested scrolling is off so the inner list does not scroll apart from the list that
        // contains this card.
        listItems.isNestedScrollingEnabled = false
    }

    private fun onSeeAllNewsClicked(news: News) {
        // Sends the full list, not the two-item preview.
        listener.onItemClicked(ClickableItem.ShowAllNews(news.items))
    }

    private fun getBindLogMessage(): String {
        return "onBind NewsDelegate "
    }
}
