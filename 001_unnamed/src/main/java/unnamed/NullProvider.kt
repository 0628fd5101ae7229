package unnamed

/**
 * Stateless provider whose provide always returns null, giving callers no DeliveryProvider.
 */
object NullProvider {
        fun provide(): DeliveryProvider? {
            return null
        }
    }
