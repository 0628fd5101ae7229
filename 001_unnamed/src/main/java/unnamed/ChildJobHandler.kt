/*
 * Forwards a parent job's cancellation to the child, using the cause the child derives from the
 * job.
 */
package unnamed

class ChildJobHandler(val child: Continuation2<*>) : JobBoundHandle() {

    override val isCancelled: Boolean get() = true

    override fun onCancelled(cause: Throwable) {
        val cause = child.cancellationCauseFor(job)
        child.onParentCancelled(cause)
    }
}
