package unnamed

/**
 * Function reference to [MorphView.morphStart].
 */
class MorphStartReference(private val receiver: MorphView) : () -> Unit {
    /**
     * Each call runs morphStart on the receiver given at construction.
     */
    override fun invoke() {
        receiver.morphStart()
    }
}
