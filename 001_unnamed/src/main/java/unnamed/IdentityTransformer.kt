/*
 * Returns each event unchanged; all instances are equal and hash to 0.
 */
package unnamed

class IdentityTransformer<T : Any> : EventMapper<T> {
    override fun map(event: T): T = event
    override fun equals(other: Any?) = other is IdentityTransformer<*>
    override fun hashCode(): Int = 0
}
