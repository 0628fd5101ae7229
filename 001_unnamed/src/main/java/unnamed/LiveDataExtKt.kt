/*
 * Observes a MutableFlow for a lifecycle owner and passes each emission's value to f.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

fun <T> MutableFlow<T>.observeValue(owner: LifecycleOwner, f: (T) -> Unit) =
    observe(owner) { f(it.value) }
