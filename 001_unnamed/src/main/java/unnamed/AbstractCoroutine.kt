package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

public abstract class AbstractCoroutine<T>(
  parentContext: CoroutineContext,
  initParentJob: Boolean,
  active: Boolean
) : BaseJob(active), Job, Continuation<T>, CoroutineHolder {
  init {
    /*
         * Setup parent-child relationship between the parent in the context and the current coroutine.
         */
    if (initParentJob) initParentJob(parentContext[Job])
  }

  /**
     * The context of this coroutine that includes this coroutine as a [Job].
     */
  public final override val context: CoroutineContext = parentContext + this

  public override val coroutineContext: CoroutineContext
    get() = context

  /**
   * Overridden only to expose isActive publicly; the value comes from the base job.
   */
  public override val isActive: Boolean get() = super.isActive

  /**
     * Invoked once when this coroutine has completed with a value.
     */
  public open fun onCompleted(value: T) {
  }

  /**
     * Invoked once when this coroutine has completed exceptionally with [cause].
     * [handled] tells whether the exception was handled.
     */
  public open fun onCancelled(cause: Throwable, handled: Boolean) {
  }

  override fun cancellationExceptionMessage(): String = "$classSimpleName was cancelled"

  /**
   * Exceptions thrown by completion handlers go to the context's exception handling instead of
   * propagating.
   */
  final override fun handleOnCompletionException(exception: Throwable) {
    handleCoroutineException(context, exception)
  }

  internal override fun nameString(): String {
    // Example: a coroutine named "loader" gives "\"loader\":" plus the base name; unnamed ones use
    // the base name alone.
    val coroutineName = context.coroutineName ?: return super.nameString()
    return "\"$coroutineName\":${super.nameString()}"
  }

  /**
     * Starts this coroutine with the given code [block] and [start] strategy,
     * with [receiver] as the receiver of the [block].
     */
  public fun <R> startCoroutine(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
    start(block, receiver, this)
  }

  public final override fun resumeWith(result: Result<T>) {
    val state = makeCompletingOnce(result.toState())
    // While children are still running, completion is pending, so afterResume is skipped here.
    if (state === COMPLETING_WAITING_CHILDREN) return
    afterResume(state)
  }

  /**
   * Default hands the final state to afterCompletion; subclasses may dispatch it differently.
   */
  public open fun afterResume(state: Any?): Unit = afterCompletion(state)

  internal final override fun onCompletionInternal(state: Any?) {
    // Exceptional states go to onCancelled with their handled flag; any other state is the success
    // value, cast unchecked to T.
    if (state is CompletedExceptionally) {
      onCancelled(state.cause, state.handled)
      return
    } else {
      @Suppress("UNCHECKED_CAST")
      onCompleted(state as T)
    }
  }
}
