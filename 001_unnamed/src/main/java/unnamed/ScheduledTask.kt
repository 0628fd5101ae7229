/*
 * DeferredTask that runs a Runnable; toString shows its class, address, submission time and
 * described task context.
 */
package unnamed

internal class ScheduledTask(block: Runnable, submissionTime: Long, taskContext: Boolean) : DeferredTask(submissionTime, taskContext) {
    val block: Runnable = block

    override fun run() {
        block.run()
    }

    override fun toString(): String {
        return "Task[" + block.classSimpleName + '@' + block.hexAddress + ", " + submissionTime + ", " + TaskContexts.describe(taskContext) + ']'
    }
}
