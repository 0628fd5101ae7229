/*
 * Returns a new list with every element equal to old replaced.
 */
package unnamed

fun <E> Iterable<E>.replaceElement(old: E, replacement: E): List<E> {
  return map { if (it == old) replacement else it }
}
