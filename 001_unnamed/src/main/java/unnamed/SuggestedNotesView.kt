/*
 * Screen contract for suggested notes: loading, empty and error states, notes, suggestions,
 * confirmation, URLs and closing.
 */
package unnamed

interface SuggestedNotesView : Callback4 {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun showError()
    fun closeScreen()
    fun openUrl(url: String)
    fun showConfirmDialog(confirmCallback: () -> Unit)
    fun showProgress()
    fun refreshNotes()
    fun showNotes()
    fun showSuggestions()
}
