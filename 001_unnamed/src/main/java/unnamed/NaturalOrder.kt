package unnamed

import java.util.Comparator

/**
 * Orders comparable values by their own compareTo; ReverseNaturalOrder is its reverse.
 */
object NaturalOrder : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
  override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
}
