/*
 * Flat-map step handing list items to ScreenViewModel.fetchContactsForGroups, whose Single of
 * string lists continues the chain.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class FetchByUuids(private val screenViewModel: ScreenViewModel) : Function<List<ListItem>, SingleSource<List<String>>> {

	override fun apply(t: List<ListItem>): SingleSource<List<String>> {
		return screenViewModel.fetchContactsForGroups(t)
	}
}
