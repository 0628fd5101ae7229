/*
 * Lets through only a present business card whose mode is PUBLISH; an empty Maybe fails.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import io.reactivex.rxjava3.functions.Predicate

object BusinessCardPublishPredicate : Predicate<Maybe2<BusinessCard>> {
    override fun test(t: Maybe2<BusinessCard>): Boolean = t is Some && t.value.mode == Mode.PUBLISH
}
