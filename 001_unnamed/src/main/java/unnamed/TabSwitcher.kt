/*
 * Exposes a tab result LiveData and lets callers select a call tab.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface TabSwitcher {
    val tabsLiveData: MutableLiveData<TabResult>
    fun selectTab(callTab: CallTab)
}
