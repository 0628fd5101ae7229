/*
 * Stateless singleton subtype of SealedBase with no data of its own.
 */
package unnamed

object EmptyState2 : SealedBase()
