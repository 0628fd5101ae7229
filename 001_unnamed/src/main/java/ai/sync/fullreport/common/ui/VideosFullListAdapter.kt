/*
 * Reuses VideoAdapter's binding and click handling for the full video list and changes only the
 * row layout, to see_all_video_item.
 */
package ai.sync.fullreport.common.ui

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.organization.organization_details.adapters.VideoAdapter

import unnamed.OnItemClickListener

class VideosFullListAdapter(listener: OnItemClickListener<ClickableItem>) : VideoAdapter(listener) {
    override val layoutId: Int get() = R.layout.see_all_video_item
}
