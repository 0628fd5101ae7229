/*
 * Flat-map step that, only in MoveTo mode, sends the strings to the view model's
 * moveUseCase.moveContacts and continues with its result; other modes emit the list unchanged.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class MoveOrPassThrough(private val moveMode: ScreenViewModel.MoveMode,
											private val screenViewModel: ScreenViewModel
) : Function<List<String>, SingleSource<List<String>>> {

	override fun apply(t: List<String>): SingleSource<List<String>> {
		return if (moveMode == ScreenViewModel.MoveMode.MoveTo) screenViewModel.moveUseCase.moveContacts(t) else Single.just(t)
	}
}
