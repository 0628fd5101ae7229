package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** One process-wide scope for background collectors: a supervisor job on the default dispatcher. */
class CoroutineScopeProvider private constructor() {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        private val INSTANCE by lazy { CoroutineScopeProvider() }

        fun instance(): CoroutineScopeProvider = INSTANCE
    }
}
