/*
 * An RxJava step that hands a uuid-keyed extended-data map to the repository's saveExtendedData
 * and returns its Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class ContactSaveChainFunction(
    private val repository: ContactSyncRepository
) : Function<Map<String, ContactExtendedData>, CompletableSource> {

    override fun apply(t: Map<String, ContactExtendedData>): CompletableSource {
        return repository.saveExtendedData(t)
    }
}
