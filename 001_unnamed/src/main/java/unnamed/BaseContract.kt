package unnamed

import android.content.Context

/** Common supertype of contracts (SyncCallbackContract): told when a context is entered and left. */
interface BaseContract {
    fun onEnter(context: Context)

    fun onExit(context: Context?)
}
