/*
 * Rx consumer that forwards each error it receives to CrashReporter.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

object ErrorReportConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        CrashReporter.reportError(t)
    }
}
