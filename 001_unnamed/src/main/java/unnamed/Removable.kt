/*
 * Data wrapper around one item whose toString labels it Remove(item=...).
 */
package unnamed

data class Removable<T>(val item: T) {
    override fun toString(): String = "Remove(item=$item)"
}
