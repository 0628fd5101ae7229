/*
 * Logs the first eight characters of the found contact's uuid, or NULL when the Optional is empty.
 */
package unnamed

import android.util.Log

import io.reactivex.rxjava3.functions.Consumer

object ContactLookupLogger : Consumer<Optional<Contact>> {

  override fun accept(optionalContact: Optional<Contact>) {
    val uuid = optionalContact.get()?.uuid?.take(8) ?: "NULL"
    Log.d("BC_PUSH_DBG", "getContact result: $uuid")
  }
}
