/*
 * Runs a batch action over the items' uuids: get maps each item to its uuid and passes that list
 * to uuidAction, or completes at once when there are no items.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier

class ItemUuidSupplier<T>(
    @JvmField val items: List<HasUuidAndType>,
    @JvmField val uuidAction: (List<String>) -> Completable,
) : Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        return items.map { it.uuid }.toList().let { uuids ->
            if (uuids.isEmpty()) Completable.complete() else {
                return uuidAction.invoke(uuids)
            }
        }
    }
}
