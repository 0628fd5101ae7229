/*
 * Contract for a board screen model that exposes loading, emptiness and list state as LiveData,
 * along with refresh, action and dismiss entry points.
 */
package unnamed

import androidx.lifecycle.LiveData

interface CollabBoardViewModel : ContactListListener {
    val isLoading: LiveData<Boolean>

    val events: ObservableSelectionMap<TagListItem>

    val navigation: UnitSignal

    fun refresh()

    val state: LiveData<TagList2>

    val isEmpty: LiveData<Boolean>

    fun onAction(action: TagEditDialogs?)

    fun dismiss()
}
