/*
 * Wraps a Kotlin function as an androidx Observer, calling it with each changed value.
 */
package unnamed

import androidx.lifecycle.Observer

internal class ObserverAdapter<T>(private val function:(T)->Unit): Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
