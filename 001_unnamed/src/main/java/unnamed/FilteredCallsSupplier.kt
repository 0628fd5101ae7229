/*
 * Builds the deferred upload for CallNetworkRepository. Non-CallInfo entities are dropped, no
 * calls gives an empty Maybe, and otherwise the paged upload result is emitted.
 */
package unnamed

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Supplier

class FilteredCallsSupplier(
    private val entities: List<HasUuidAndType>,
    private val repository: CallNetworkRepository
) : Supplier<MaybeSource<out SyncNetworkResult>> {

    override fun get(): MaybeSource<SyncNetworkResult> {
        val calls = entities.filterIsInstance<CallInfo>()
        if (calls.isEmpty()) return Maybe.empty()
        return repository.upsertCallsPaged(calls).toMaybe()
    }
}
