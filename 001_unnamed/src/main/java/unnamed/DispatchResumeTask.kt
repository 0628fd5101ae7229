package unnamed

class DispatchResumeTask(
    private val dispatcher: b24,
    private val continuation: e02<Unit>,
) : Runnable {
    override fun run() {
        // t is called with continuation in scope as the receiver, so members of continuation are
        // available to it.
        with(continuation) { dispatcher.t(Unit) }
    }
}
