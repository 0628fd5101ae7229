/*
 * Person list adapter that passes each selected person to the details view's click listener as a
 * people-in-common item.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.common.ClickableItem
import android.content.Context

class PersonDetailsCommonAdapter internal constructor(
    private val personDetailsView: PersonDetailsView?, context: Context
) : PersonPersonsAdapter(context) {

    override fun onItemSelected(personItem: PersonPersonsAdapter.PersonItem) {
        // The details view must be set when a selection happens, or the non-null assertion throws.
        personDetailsView!!.itemClickListener.onItemClicked(ClickableItem.PeopleInCommonPerson(personItem))
    }
}
