package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Rx consumer that passes each event to the view model's render.
 */
class ActionConsumer(private val viewModel: CallViewModelContract) : Consumer<Event> {

    override fun accept(t: Event) {
        viewModel.render(t)
    }
}
