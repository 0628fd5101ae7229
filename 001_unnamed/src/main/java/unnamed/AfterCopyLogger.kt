/*
 * Logs under the BC_PUSH_DBG tag the first eight characters of the contact's uuid, or a fallback
 * text when the Optional is empty.
 */
package unnamed

import android.util.Log

import io.reactivex.rxjava3.functions.Consumer

object AfterCopyLogger : Consumer<Optional<Contact>> {

  override fun accept(optionalContact: Optional<Contact>) {
    val uuid = optionalContact.get()?.uuid?.take(8) ?: "NULL → nothing will be shown"
    Log.d("BC_PUSH_DBG", "afterCopyHandler: $uuid")
  }
}
