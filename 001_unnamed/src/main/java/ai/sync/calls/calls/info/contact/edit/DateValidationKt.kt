/*
 * Reports whether a date row has positive day, month and year.
 */
package ai.sync.calls.calls.info.contact.edit

fun ContactEditContract.ContactItem.DateItem.isComplete(): Boolean = day > 0 && month > 0 && year > 0
