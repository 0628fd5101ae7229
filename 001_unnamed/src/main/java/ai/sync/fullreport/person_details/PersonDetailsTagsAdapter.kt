/*
 * Tags adapter that passes each selected tag to the details view's click listener as an agenda tag
 * item.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.common.ClickableItem
import android.content.Context

class PersonDetailsTagsAdapter internal constructor(
    private val personDetailsView: PersonDetailsView?,
    context: Context
) : TagsAdapter(context) {

    override fun onItemSelected(agendaTagItem: TagsAdapter.TagItem) {
        personDetailsView!!.itemClickListener.onItemClicked(ClickableItem.AgendaTag(agendaTagItem))
    }
}
