/*
 * Two singleton states whose hash codes come from their class simple names.
 */
package unnamed

sealed class StateTag {
    object IdleState: StateTag()
    object ActiveState: StateTag()

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return this::class.simpleName!!
    }
}
