/*
 * Exposes observable suggestion items, a resume hook and a settable column filter.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ProposalsView : NoteDeleter, ContactActionListener {
    val items: LiveData<List<SuggestNoteItem>>

    fun onResume()
    fun setColumnFilter(filter: ContactActionsView3?)
}
