/*
 * Rx mapper that is true only when the optional business card is present and its mode is PUBLISH.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import io.reactivex.rxjava3.functions.Function

object IsPublishModeMapper : Function<Maybe2<BusinessCard>, Boolean> {

    override fun apply(t: Maybe2<BusinessCard>): Boolean {
        return t.get()?.mode == Mode.PUBLISH
    }
}
