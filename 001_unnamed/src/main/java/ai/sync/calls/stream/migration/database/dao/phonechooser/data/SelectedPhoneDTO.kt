/*
 * Pairs a phone number with a contact uuid; only the uuid is reassignable.
 */
package ai.sync.calls.stream.migration.database.dao.phonechooser.data

class SelectedPhoneDTO(
    var contactUuid: String,
    val phoneNumber: String
)
