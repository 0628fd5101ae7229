/*
 * RxJava function that, for any incoming id, runs four deletion calls in sequence for the captured
 * item's displayName, each with false flags.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class CompletableChainMapper(
    private val viewModel: BoardViewModel,
    private val item: ContactItem
) : Function<String, CompletableSource> {

    /**
     * The contactId argument is ignored, and every step uses item.displayName instead. Starting
     * from Completable.complete() makes each andThen step start only after the previous one
     * completes, and the first error skips the remaining steps.
     */
    override fun apply(contactId: String): CompletableSource {
        return Completable.complete()
            .andThen(viewModel.contactInfoUseCase.delete(item.displayName, false, false))
            .andThen(viewModel.removePriceProposalUseCase.remove(item.displayName, sync = false))
            .andThen(viewModel.deleteCallUseCase.deleteCall(item.displayName, false))
            .andThen(viewModel.removeBusinessCardUseCase.remove(item.displayName, false))
    }
}
