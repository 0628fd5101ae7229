/*
 * Builds a ContactKey whose direct reference pairs the "contact" type with the given id.
 */
package unnamed

fun createContactKey(contactId: String): ContactKey = ContactKey(DirectReference2("contact", contactId))
