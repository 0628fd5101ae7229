package unnamed

/**
 * Callers of provide() must handle a null result.
 */
interface Providable {

    companion object {
        // No instance is available; always null.
        fun provide(): Providable? {
            return null
        }
    }
}
