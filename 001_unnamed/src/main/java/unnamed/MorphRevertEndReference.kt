/*
 * Adapts a state machine's morphRevertEnd call into a no-argument function value.
 */
package unnamed

class MorphRevertEndReference(private val stateMachine: LoadingButtonStateMachine) : () -> Unit {
    override fun invoke() {
        morphRevertEnd()
    }

    private fun morphRevertEnd() {
        stateMachine.morphRevertEnd()
    }
}
