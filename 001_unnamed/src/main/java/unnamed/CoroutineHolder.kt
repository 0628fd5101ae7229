package unnamed

import kotlin.coroutines.CoroutineContext

/** A scope for new coroutines: every builder on it inherits its context (and job). */
interface CoroutineHolder {
    val coroutineContext: CoroutineContext
}
