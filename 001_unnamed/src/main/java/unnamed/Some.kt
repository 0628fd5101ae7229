package unnamed

/**
 * A present value; NoneValue is the empty one.
 */
data class Some<out T>(val value: T) : Maybe2<T>() {
    override fun get(): T = value

    override fun toString(): String = "Some($value)"
}
