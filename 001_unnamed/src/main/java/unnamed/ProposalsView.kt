package unnamed

import androidx.lifecycle.LiveData

interface ProposalsView : NoteDeleter, ContactActionListener {
    /**
     * Read-only LiveData here, so observers cannot post new lists through it.
     */
    val items: LiveData<List<BoardColumnItem2>>

    fun onResume()
    fun setColumnFilter(filter: ContactActionsView3)
}
