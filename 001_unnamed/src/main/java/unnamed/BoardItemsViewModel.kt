/*
 * Exposes board tag items and loading state as LiveData, plus a dialog listener.
 */
package unnamed

import androidx.lifecycle.LiveData

interface BoardItemsViewModel : TagItemCallbacks {

    fun observeBoardItems(): LiveData<List<TagItem>>

    fun setListener(listener: TagEditDialogs?)
    fun observeLoading(): LiveData<Boolean>
}
