package unnamed

/**
 * Gives the name to report for a tapped view or other interaction target, or null for the
 * default name.
 */
interface NameResolver {
    fun resolveName(target: Any): String?
}
