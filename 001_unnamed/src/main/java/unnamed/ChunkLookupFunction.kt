/*
 * Adapts a lookup lambda to an RxJava Function, so each list of uuids it receives is passed to the
 * lambda and its Single returned.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ChunkLookupFunction(
    private val lookup: (List<String>) -> Single<List<ExtendedContactLocalDTO>>,
) : Function<List<String>, SingleSource<List<ExtendedContactLocalDTO>>> {
    override fun apply(t: List<String>): SingleSource<List<ExtendedContactLocalDTO>> {
        return lookup(t)
    }
}
