package unnamed

/**
 * Singleton empty value: get() always returns null.
 */
object NoneValue : Maybe2<Nothing>() {
    override fun get(): Nothing? {
        return null
    }

    override fun toString(): String = "None"
}
