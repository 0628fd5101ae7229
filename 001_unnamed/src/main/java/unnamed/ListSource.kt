/*
 * Exposes suggested file items as LiveData, with a nullable callback that can be replaced.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ListSource : FileCallback {
    val items: LiveData<List<SuggestFileItem>>
    fun setCallback(callback: ContactActionsView3?)
}
