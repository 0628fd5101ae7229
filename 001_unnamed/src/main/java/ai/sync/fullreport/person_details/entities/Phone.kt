/*
 * Pairs a phone number string with its PhoneType.
 */
package ai.sync.fullreport.person_details.entities

data class Phone(
    val phone: String,
    val type: PhoneType
)
