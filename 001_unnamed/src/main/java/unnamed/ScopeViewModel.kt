/*
 * Holds an optional TaskQueue2 and, when the ViewModel is cleared, closes it if still open and
 * drops the reference.
 */
package unnamed

import androidx.lifecycle.ViewModel

class ScopeViewModel : ViewModel() {
    var scope: TaskQueue2? = null

    override fun onCleared() {
        super.onCleared()

        val current = scope
        if (current != null && !current.isClosed) {
            current.close()
            StringBuilder("Closing scope ").append(scope)
        }
        scope = null
    }
}
