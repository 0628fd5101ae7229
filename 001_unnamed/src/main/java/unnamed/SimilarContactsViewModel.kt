package unnamed

import androidx.lifecycle.LiveData

/**
 * The similar-contacts card's view model: its rows with their total, the see-more toggle, and the
 * navigator that opens a tapped row (set while the card is resumed).
 */
interface SimilarContactsViewModel {
    /** Toggles between the first rows and all of them. */
    fun retry()

    fun observeState(): LiveData<State>

    fun setNavigator(navigator: SimilarContactsNavigator?)

    /** A row of the app's contacts was tapped. */
    fun onLinkContact(contactUuid: String)

    /** A row known only to the address book was tapped. */
    fun onUnlinkContact(lookupKey: String)

    data class State(val items: List<Any>, val count: Int, val mode: Mode)

    enum class Mode { DISABLED, SEE_MORE, SEE_LESS }
}
