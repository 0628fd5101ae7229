/*
 * Contract that exposes observable account info and handles refresh, rename and account events.
 */
package unnamed

import androidx.lifecycle.LiveData

interface AccountProvider {
    val account: LiveData<AccountInfo?>?
    fun handleAccountEvent(event: FragmentNavigator2?)
    fun refreshAccount()
    fun setAccountName(name: String?)
}
