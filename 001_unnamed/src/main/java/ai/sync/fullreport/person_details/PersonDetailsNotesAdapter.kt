/*
 * Notes adapter that sends a clicked note to the details view's click listener as a note item. The
 * context, lifecycle owner and organization flag only go to the base adapter.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.notes.PersonalNotesAdapter
import ai.sync.fullreport.person_details.entities.Note
import android.content.Context
import androidx.lifecycle.LifecycleOwner

internal class PersonDetailsNotesAdapter(
    private val personDetailsView: PersonDetailsView?,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    isOrganization: Boolean
) : PersonalNotesAdapter(context, lifecycleOwner, isOrganization) {

    override fun onNoteItemClicked(note: Note) {
        // The details view must be set by the time a note is clicked.
        personDetailsView!!.itemClickListener.onItemClicked(ClickableItem.NoteItem(note))
    }
}
