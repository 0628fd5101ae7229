/*
 * Pairs a flow with a job, passing collection to the wrapped flow and fusion to fuseFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class JobFlow<T : Any>(flow: Flow<T>,
                       val job: Job) : Flow<T> by flow, BaseFlow<T>, FusableFlow<T> {

  override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy): BaseFlow<T> =
      fuseFlow(this, context, capacity, onBufferOverflow)
}
