/*
 * Pairs each retry error with its attempt number; retryObservable in RxUtils uses it to zip errors
 * with a counter.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiFunction

class ErrorAttemptPairFunction : BiFunction<Throwable, Int, Pair<Throwable, Int>> {
    override fun apply(e: Throwable, attempt: Int): Pair<Throwable, Int> {
        return Pair(e, attempt)
    }
}
