/*
 * Social network adapter that passes each selected network entry to the details view's click
 * listener as a social network item.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.common.ClickableItem
import android.content.Context

class PersonDetailsSocialAdapter internal constructor(
    private val personDetailsView: PersonDetailsView?,
    context: Context
) : PersonSocialNetworksAdapter(context) {

    override fun onItemSelected(item: PersonSocialNetworksAdapter.SocialNetworkItem) {
        personDetailsView!!.itemClickListener.onItemClicked(ClickableItem.SocialNetworkItem(item))
    }
}
