/*
 * Extends CollectibleFlow with a readable value property of type T.
 */
package unnamed

interface ValueHolder2<T> : CollectibleFlow<T> {
    val value: T
}
