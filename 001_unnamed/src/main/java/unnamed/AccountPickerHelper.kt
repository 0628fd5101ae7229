/*
 * Starts a Google-only account chooser with a fixed request code and reads its result back. The
 * caller then checks the request code and passes the returned intent to the parser to get the
 * chosen account.
 */
package unnamed

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.AccountPicker

object AccountPickerHelper {
    fun launchAccountPicker(activity: Activity) {
        activity.run {
            startActivityForResult(
                createAccountPickerIntent(),
                4321
            )
        }
    }

    fun createAccountPickerIntent(): Intent {
        val options = AccountPicker.AccountChooserOptions.Builder()
            .setAllowableAccountsTypes(listOf("com.google")).build()
        return AccountPicker.newChooseAccountIntent(options)
    }

    fun parseAccount(data: Intent?): SystemContactsAccount? {
        val account = data?.run {
            getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let { accountName ->
                val accountType =
                    getStringExtra(AccountManager.KEY_ACCOUNT_TYPE) ?: return null
                SystemContactsAccount(accountName, accountType)
            }
        }
        return account
    }

    fun isAccountPickerRequest(requestCode: Int): Boolean =
        requestCode == 4321
}
