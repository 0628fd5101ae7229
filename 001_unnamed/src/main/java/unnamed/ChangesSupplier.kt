/*
 * Builds at subscription time the completable that writes calls back. Entities are kept by
 * filterCallPhones; an empty result completes at once without touching the repository, otherwise
 * the calls are mapped to call infos and updated.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier

class ChangesSupplier(
    private val entities: List<HasUuidAndType>,
    private val mapper: CallEntityMapper,
    private val storage: CallStorageRepository,
) : Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        val calls = mapper.filterCallPhones(entities)
        return if (calls.isEmpty()) {
            Completable.complete()
        } else {
            storage.repository.updateCalls(storage.mapper.toCallInfos(calls))
        }
    }
}
