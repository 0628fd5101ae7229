/*
 * Rx function that turns a list of contacts into a Single of their move view state by delegating
 * to GetMoveStateUseCase.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ContactsMoveMapper(
    private val getMoveStateUseCase: GetMoveStateUseCase
) : Function<List<Contact>, SingleSource<out ContactsViewState>> {

    override fun apply(contacts: List<Contact>): SingleSource<out ContactsViewState> {
        return getMoveStateUseCase.getMoveToStateResult(contacts)
    }
}
