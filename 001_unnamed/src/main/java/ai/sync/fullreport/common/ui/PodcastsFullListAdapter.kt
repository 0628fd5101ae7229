/*
 * Reuses PodcastAdapter's binding and click handling for the full podcast list and changes only
 * the row layout, to see_all_podcast_item.
 */
package ai.sync.fullreport.common.ui

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.organization.organization_details.adapters.PodcastAdapter

import unnamed.OnItemClickListener

class PodcastsFullListAdapter(listener: OnItemClickListener<ClickableItem>) : PodcastAdapter(listener) {
    override val layoutId: Int get() = R.layout.see_all_podcast_item
}
