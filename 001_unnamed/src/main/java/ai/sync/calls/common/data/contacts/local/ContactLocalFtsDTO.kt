/*
 * Declares an empty class with no fields, members or state.
 */
package ai.sync.calls.common.data.contacts.local

class ContactLocalFtsDTO
