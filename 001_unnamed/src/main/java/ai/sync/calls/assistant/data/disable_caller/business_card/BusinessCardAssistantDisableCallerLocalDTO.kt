/*
 * Carries one phone number, with identity equality since it is not a data class.
 */
package ai.sync.calls.assistant.data.disable_caller.business_card

class BusinessCardAssistantDisableCallerLocalDTO(
    val phoneNumber: String
)
