package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implementation of [Observer] that allow work with observables using just a callback
 * @param callbackFunction function that will be called on item emission
 */
class ObserverFunctionAdapter<T>(private val callbackFunction: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Exposes the wrapped callback so that equality and hashing follow it rather than the adapter
     * instance.
     */
    override fun getFunctionDelegate(): Function<*> = callbackFunction

    /**
     * Two adapters wrapping the same callback are equal, so a fresh wrapper can match one that is
     * already registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        callbackFunction.invoke(value)
    }
}
