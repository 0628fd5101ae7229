/*
 * Sorts comparables in descending order; reversing this comparator yields NaturalOrder.
 */
package unnamed

import java.util.Comparator

object ReverseNaturalOrder : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
  override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
