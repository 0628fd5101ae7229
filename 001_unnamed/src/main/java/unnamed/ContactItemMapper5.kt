/*
 * Turns search hits and local call records into Contact3.ContactItem rows for one list. Search
 * hits are copied field for field. Call records get their phone text wrapped and parsed as HTML,
 * and the Context is used only to build the photo item.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import android.content.Context
import android.text.Html

class ContactItemMapper5(
    private val context: Context
) {

  fun mapSearchResults(contacts: List<SearchItem.Contact>): List<Contact3> {
    // Filtering runs after mapping, so the result can be shorter than the input.
    return contacts
        .map {
          Contact3.ContactItem(
              contactUuid = it.contactUuid,
              phone = it.phone,
              formattedPhone = it.formattedPhone,
              phones = it.phoneList,
              photo = it.photo,
              displayName = it.name,
              isBigSpamer = it.isBigSpamer,
              isContactFromServer = it.isContactFromServer,
              isAddressBookOnlyContact = it.isAddressBookOnlyContact)
        }
        // Skip entries with the all-zero placeholder phone
        .filter { it.phone != "00000000000000000000" }
  }

  /**
   * Each call gives exactly one item, and its normalized phone is both the main phone and the only
   * entry in phones. The display name falls back through orDefaultString to the wrapped formatted
   * phone.
   */
  fun mapCalls(calls: List<LocalCall>): List<Contact3> =
      calls.map { call ->
        Contact3.ContactItem(
            contactUuid = call.contactUuid,
            phone = call.normalizedPhone,
            formattedPhone = Html.fromHtml(call.formattedPhone.wrapUnicode()),
            displayName = Html.fromHtml(call.displayName.orDefaultString(call.formattedPhone.wrapUnicode())),
            phones = listOf(call.normalizedPhone),
            photo = ContactNameFormatter.buildDisplayItem(call, context),
            isBigSpamer = call.callerIsBigSpammer)
      }
}
