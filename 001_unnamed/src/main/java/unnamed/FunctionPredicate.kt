/*
 * Adapts a Kotlin function into an RxJava Predicate so that filter can take plain lambdas.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

class FunctionPredicate<T : Any>(private val function: (T) -> Boolean) : Predicate<T> {

    override fun test(t: T): Boolean {
        return function(t)
    }
}
