/*
 * Reports through ErrorReporter when called off the main thread, by comparing this thread's Looper
 * with the main one; one overload adds a reason.
 */
package unnamed

import android.os.Looper

inline fun checkMainThread() {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        ErrorReporter.report("The method must be called on the main thread")
    }
}

inline fun checkMainThread(reason: String) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        ErrorReporter.report("The method must be called on the main thread. Reason: ", reason)
    }
}
