/*
 * Wraps one mutable value whose equality and hash follow only that value. Don't change value while
 * the holder sits in a hash-based collection.
 */
package unnamed

data class ValueHolder3<T>(var value: T) {

    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueHolder3<*>) return false
        return value == other.value
    }

    override fun toString(): String {
        return "Holder(value=$value)"
    }
}
