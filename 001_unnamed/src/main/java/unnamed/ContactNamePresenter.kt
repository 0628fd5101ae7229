package unnamed

class ContactNamePresenter(
    private val nameCompleteListener: ClearableSource
) : BaseViewModel(), PositionHolder {

    override val positionSubject = WrappedLiveData<Int>()

    init {
        // Start at position 0 and move to position 2 once the name is complete
        positionSubject.setItem(0)
        // Every emission sets position 2, overriding any earlier setPosition.
        addToCompositeDisposable(nameCompleteListener.observeChanges().subscribe {
            positionSubject.setItem(2)
        })
    }

    override fun setPosition(position: Int) {
        positionSubject.updateItem(position)
    }
}
