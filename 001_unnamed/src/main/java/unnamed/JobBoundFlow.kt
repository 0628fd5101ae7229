/*
 * Wraps a Flow together with a Job. Collection is delegated to the wrapped flow, and fusing goes
 * through fuseFlow with the given context, capacity and overflow policy.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class JobBoundFlow<T>(flow: Flow<T>, job: Job) : Flow<T>  by flow, DataFlow<T>, FusibleFlow<T> {
    private val job: Job

    init {
        this.job = job
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): DataFlow<T> =
        fuseFlow(context, capacity, onBufferOverflow)
}
