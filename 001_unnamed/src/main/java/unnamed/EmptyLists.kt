package unnamed

/**
 * Read-only list helpers: the shared empty list, and lists over an array's elements.
 */
object EmptyLists {

    fun <T> empty(): List<T> = kotlin.collections.emptyList()

    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    /**
     * A list view of the array in the same order; it is not a copy.
     */
    fun <T> of(elements: Array<out T>): List<T> = elements.asList()

    fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()
}
