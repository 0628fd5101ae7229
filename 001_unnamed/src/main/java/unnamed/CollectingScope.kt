/*
 * Sealed scope where a Marker binds a suspending handler returning R.
 */
package unnamed

sealed interface CollectingScope<R> {

	infix fun <Q> Marker<Q>.collect(block: suspend (Q) -> R)
}
