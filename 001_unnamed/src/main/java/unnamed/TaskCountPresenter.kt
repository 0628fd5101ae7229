/*
 * Holds the selected position as live data. It starts at 0, moves to 1 whenever the task source
 * reports a change, and follows each select call. The change subscription is added to the view
 * model's disposables.
 */
package unnamed

class TaskCountPresenter(
    private val createTaskListener: ClearableSource
) : BaseViewModel(), ContactSelectionHandler {

    private val count = WrappedLiveData<Int>()

    init {
        observeSelection().setItem(0)
        createTaskListener.observeChanges().subscribe {
            observeSelection().setItem(1)
        }.addToCompositeDisposable()
    }

    override fun select(position: Int) {
        observeSelection().updateItem(position)
    }

    override fun observeSelection(): WrappedLiveData<Int> {
        return count
    }
}
