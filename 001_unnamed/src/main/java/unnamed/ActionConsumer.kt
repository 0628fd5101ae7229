/*
 * Forwards every FloatingViewState it receives to the view model's render method.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

class ActionConsumer(private val viewModel: CallViewModelContract) : Consumer<FloatingViewState> {

    override fun accept(t: FloatingViewState) {
        viewModel.render(t)
    }
}
