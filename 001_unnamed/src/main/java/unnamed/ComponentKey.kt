package unnamed

/**
 * The keys components are registered under in ComponentRegistry.
 */
enum class ComponentKey {
    APPLICATION,
}
