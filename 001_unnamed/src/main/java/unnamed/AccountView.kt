/*
 * Declares the contract of an account screen: lifecycle and status callbacks, progress hiding,
 * observable accounts, selection and sign-out.
 */
package unnamed

import androidx.lifecycle.LiveData

interface AccountView {
    fun onResume()

    fun onStatusChanged(lifecycleCallbacks: LifecycleCallbacks)

    fun hideProgress()

    fun getAccounts(): LiveData<SystemContactsAccount>

    fun selectAccount(account: SystemContactsAccount)

    fun onSignOutClick()
}
