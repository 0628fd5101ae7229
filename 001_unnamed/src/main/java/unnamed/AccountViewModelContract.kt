/*
 * Exposes the account and its syncing flag as LiveData, and takes refresh and filter requests.
 */
package unnamed

import androidx.lifecycle.LiveData

interface AccountViewModelContract {
    val account: LiveData<AccountInfo?>
    val isSyncing: LiveData<Boolean>

    fun refresh()
    fun applyFilter(filter: FragmentNavigator2?)
}
