/*
 * Adapts a Kotlin lambda to a LiveData Observer whose equals and hashCode follow the wrapped
 * function through FunctionAdapter, so two observers wrapping the same lambda compare equal.
 */
package ai.sync.calls.contacts.feature.picker

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T : Any?>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if ((other is Observer<*>) && (other is FunctionAdapter)) {
            this.function == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
