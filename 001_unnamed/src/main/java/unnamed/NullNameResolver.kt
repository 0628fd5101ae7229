/*
 * A NameResolver that returns null for every target.
 */
package unnamed

class NullNameResolver : NameResolver {
    override fun resolveName(target: Any): String? {
        return null
    }
}
