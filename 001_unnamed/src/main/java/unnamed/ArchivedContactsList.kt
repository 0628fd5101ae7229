/*
 * Result holder pairing a list of items with a millisecond timing.
 */
package unnamed

data class ArchivedContactsList(val items: List<Any>, val tookMs: Long)
