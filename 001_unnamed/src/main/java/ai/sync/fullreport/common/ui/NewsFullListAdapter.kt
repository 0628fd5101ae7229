/*
 * Reuses NewsAdapter's binding and click handling for the full news list and changes only the row
 * layout, to item_news.
 */
package ai.sync.fullreport.common.ui

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.organization.organization_details.adapters.NewsAdapter

import unnamed.OnItemClickListener

class NewsFullListAdapter(listener: OnItemClickListener<ClickableItem>) : NewsAdapter(listener) {
    override val layoutId: Int get() = R.layout.item_news
}
