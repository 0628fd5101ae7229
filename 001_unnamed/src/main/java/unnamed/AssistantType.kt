package unnamed

/**
 * Which assistant a contact list works for. Args store it by name.
 */
enum class AssistantType {
    ASSISTANT
}
