/*
 * Pairs a contact identifier with one phone number; only the identifier is reassignable.
 */
package ai.sync.calls.dialer.feature.phonechooser.data

class SelectedPhoneDTO(
    var contactUuid: String,
    val phoneNumber: String
)
