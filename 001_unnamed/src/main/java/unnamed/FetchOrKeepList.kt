/*
 * Flat-map step that syncs the given strings through the contact repository, then re-emits the
 * same list on completion.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class FetchOrKeepList(private val screenViewModel: ScreenViewModel) : Function<List<String>, SingleSource<List<String>>> {

	override fun apply(t: List<String>): SingleSource<List<String>> {
		return screenViewModel.contactRepository.syncContacts(t).toSingle { t }
	}
}
