/*
 * Picks a dedupe key: addressBookLookupKey, or contactUuid when that is null.
 */
package unnamed

fun SearchContactItem.distinctById(): String = addressBookLookupKey ?: contactUuid
