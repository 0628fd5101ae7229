/*
 * Emits Unit each time the system call-log content URI reports a change, through
 * ContentChangeObservers with the given context.
 */
package unnamed

import android.content.Context
import android.provider.CallLog
import io.reactivex.rxjava3.core.Observable

object CallLogObserver {
    fun observeCallLog(context: Context): Observable<Unit> {
        return ContentChangeObservers.observeUri(
            appContext = context,
            uri = CallLog.Calls.CONTENT_URI
        )
    }
}
