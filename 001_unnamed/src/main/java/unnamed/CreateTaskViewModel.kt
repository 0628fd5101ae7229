/*
 * Tracks the selected position while a task is being created. It starts at 0 and is set to 1 each
 * time the Resettable listener emits a reset, and that subscription is held in the composite
 * disposable.
 */
package unnamed

class CreateTaskViewModel(val createTaskListener: Resettable) : BaseViewModel(), PositionSelector {
    private val selectedPositions = WrappedLiveData<Int>()

    override fun getSelectedPositions(): WrappedLiveData<Int> = selectedPositions

    init {
        selectedPositions.setItem(0)

        val disposable = createTaskListener.observeReset().subscribe { selectedPositions.setItem(1) }
        addToCompositeDisposable(disposable)
    }

    override fun selectPosition(position: Int) = selectedPositions.updateItem(position)

    override fun clear() {
        // Uses PositionSelector's clear rather than BaseViewModel's.
        super<PositionSelector>.clear()
    }
}
