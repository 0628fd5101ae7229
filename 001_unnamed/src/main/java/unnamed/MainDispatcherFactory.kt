/*
 * Builds a LooperDispatcher backed by a handler on the Android main looper. When no main looper
 * exists, it reports an error through ErrorReporter and returns null instead of a dispatcher.
 */
package unnamed

import android.os.Looper

class MainDispatcherFactory : ViewModelFactory2 {


    override val key: String?
        get() = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"

    override val priority: Int
        get() = Int.MAX_VALUE / 2

    override fun createInstance(allFactories: List<ViewModelFactory2>): CoroutineContext2? {
        val mainLooper = Looper.getMainLooper()
        if (mainLooper == null) {
            ErrorReporter.report("The main looper is not available")
            return null
        }
        return LooperDispatcher(Handlers.create(mainLooper, true))
    }
}
