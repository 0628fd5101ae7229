/*
 * A view contract exposing observable workspace state and accepting a selected name.
 */
package unnamed

import androidx.lifecycle.LiveData

interface NameSelectionView : AfterCallView2 {
    fun observeState(): LiveData<WorkspaceInfo>
    fun setSelectedName(name: String)
}
