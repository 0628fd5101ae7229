/*
 * Carries a single phone number; as a plain class, instances compare by identity.
 */
package ai.sync.calls.assistant.data.disable_caller

class AssistantDisableCallerLocalDTO(
    val phoneNumber: String
)
