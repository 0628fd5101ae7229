/*
 * Single-method functional interface that receives one element of type T.
 */
package unnamed

fun interface ElementConsumer<T> {
  fun accept(element: T)
}
