/*
 * Abstract coroutine context that also implements Delay, exposing a dispatcher of its own type.
 */
package unnamed

internal abstract class BaseDelayedDispatcher : CoroutineContext2(), Delay {
    abstract val dispatcher: BaseDelayedDispatcher
}
