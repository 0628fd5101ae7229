/*
 * Contract for a lists screen's view model: LiveData streams for header, footer, tag items,
 * subtitle, state and banner, plus callbacks for screen events.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ListsViewModel {
    val header: LiveData<String?>
    val footer: LiveData<String?>
    val contactItems: LiveData<List<TagItem>>
    val subtitle: LiveData<String>
    val listsState: LiveData<ListsState>
    val banner: LiveData<CallerContact2>

    fun onResume()
    fun setToolbarAlpha(alpha: Float)
    fun reset()
    fun onClose()
    fun refresh()
    fun onEditTags()

    /**
     * Four flags delivered together through listsState, so observers receive them as one value.
     */
    data class ListsState(
        val hasProposals: Boolean,
        val hasMessages: Boolean,
        val hasSimilarContacts: Boolean,
        val hasFirstActivityDate: Boolean
    )
}
