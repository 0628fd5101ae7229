/*
 * Contract exposing LiveData for tag state, loading, syncing and availability, plus resume, pause,
 * sync and refresh calls and setters for a nullable listener and permission request.
 */
package unnamed

import androidx.lifecycle.LiveData

interface SyncContactView : SearchContract, FlagSource, ContactListListener {

  fun observeState2(): LiveData<TagList2>
  fun observeLoading(): LiveData<Boolean>
  fun observeSyncing(): LiveData<Boolean>
  fun observeAvailability(): LiveData<Boolean>
  fun onResume()
  fun onPause()
  fun onSyncRequested()
  fun setListener(listener: TagEditDialog?)
  fun submitRequest(request: RxPermissions?)
  fun refresh()
}
