/*
 * Drops from incoming strings every value equal to a uuid of the fixed listed items.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class RemoveListedUuids(private val listedItems: List<ListItem>) : Function<List<String>, List<String>> {

	override fun apply(t: List<String>): List<String> {
		return t - listedItems.map { it.uuid }.toList()
	}
}
