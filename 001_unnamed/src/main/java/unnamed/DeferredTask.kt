/*
 * Runnable base that carries a scheduling timestamp and a context flag.
 */
package unnamed

internal abstract class DeferredTask(
    var submissionTime: Long, // time when scheduled
    var taskContext: Boolean,
) : Runnable {
    constructor() : this(0L, false)
}
