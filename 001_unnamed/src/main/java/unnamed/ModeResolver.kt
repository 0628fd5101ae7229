/*
 * Takes the wrapped card's mode, or PREVIEW when there is no card or the card's mode is null.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import io.reactivex.rxjava3.functions.Function

class ModeResolver : Function<Optional<BusinessCard>, Mode> {
    override fun apply(opt: Optional<BusinessCard>): Mode {
        return opt.get()?.mode ?: Mode.PREVIEW
    }
}
