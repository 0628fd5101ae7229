/*
 * Runs an action on the main thread, inline when already there.
 */
package unnamed

import android.os.Looper

object MainThreadUtils {

    fun runOnMainThread(function: () -> Unit) = runOnMainThreadOrPost(function)

    fun runOnMainThreadOrPost(action: () -> Unit) {
        // A thread without a looper has a null myLooper, which never equals the main looper, so
        // the action is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke()
        } else {
            postToMainThread { action.invoke() }
        }
    }

}
