/*
 * RxJava function that drops each adapter change and emits Unit, turning a stream of changes into
 * plain signals.
 */
package ai.sync.calls.businesscard.feature.edit

import io.reactivex.rxjava3.functions.Function
import unnamed.AdapterChanges

object ResultMapper : Function<AdapterChanges.Change, Unit> {
    fun mapResult(result: AdapterChanges.Change) = Unit


    override fun apply(t: AdapterChanges.Change): Unit {
        return mapResult(t)
    }
}
