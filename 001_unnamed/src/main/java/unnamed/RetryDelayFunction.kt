/*
 * For each (error, attempt) pair from retryWhen, decides whether to resubscribe after a timer or
 * to end the retry loop. An error that fails the predicate is re-emitted as an error, and so is
 * any attempt past maxAttempts; either way the retries end there.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class RetryDelayFunction(private val predicate: (Throwable) -> Boolean, private val maxAttempts: Int, private val factor: Float
) : Function<Pair<Throwable, Int>, ObservableSource<out Long>> {
    override fun apply(t: Pair<Throwable, Int>): ObservableSource<out Long> {
        val e = t.first
        val attempt = t.second
        return if (predicate(e).not()) {
            Observable.error(e)
        } else {
            // With factor 0.5, attempt 1 waits 1 s, attempt 2 waits 2 s and attempt 3 waits 4 s.
            // toLong truncates the product, so factor 0.4 on attempt 1 gives 0.8, which becomes 0
            // s.
            if (attempt <= maxAttempts) {
                // Waits 2^attempt * factor seconds before the next attempt
                Observable.timer((((1 shl (attempt)) * factor).toLong()), TimeUnit.SECONDS)
            } else {
                Observable.error(e)
            }
        }
    }
}
