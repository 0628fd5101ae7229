/*
 * Ties a child to the job this handle is bound to: when cancelled it attaches that job as the
 * child's parent, and cancellations reported by a child cancel that job with the same cause.
 */
package unnamed

class ChildJobHandle(private val childJob: unnamed.JobAttachable) :
    JobBoundHandle(), ParentJob {
    override fun onCancelled(cause: Throwable) {
        childJob.attachParentJob(job)
    }

    override val parent: Job2
        get() = job

    override fun childCancelled(cause: Throwable?): Boolean {
        return job.cancelWithCause(cause)
    }

    override val onCancelling: Boolean
        get() = true
}
