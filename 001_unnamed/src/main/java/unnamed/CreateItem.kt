/*
 * An immutable generic wrapper that holds one item of any type.
 */
package unnamed

data class CreateItem<T>(val item: T)
