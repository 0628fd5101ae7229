/*
 * Rx extensions that turn streams of Maybe2 values into streams of bare values. They keep only
 * Some elements and drop everything else. For a Single, the result is a Maybe that completes empty
 * when the value is not a Some.
 */
package unnamed

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

private val IsPresentPredicate: Predicate<Any> = object : Predicate<Any> {
    override fun test(t: Any): Boolean = t is Some<*>
}

private object OptionalValueMapper : Function<Some<*>, Any> {
    /**
     * The `!!` throws a NullPointerException if a Some holds null, which errors the stream.
     */
    override fun apply(t: Some<*>): Any = t.value!!
}

private object OptionalSingleValueMapper : Function<Some<*>, Any> {
    override fun apply(t: Some<*>): Any = t.value!!
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<out Maybe2<out T>>.unwrapSingle(): Maybe<T> {
    // filter turns the Single into a Maybe, so a non-Some value gives an empty completion rather
    // than an error.
    return this
        .filter(IsPresentPredicate)
        .cast(Some::class.java)
        .map(OptionalSingleValueMapper) as Maybe<T>
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<out Maybe2<out T>>.unwrapObservable(): Observable<T> {
    // ofType drops each element that is not a Some, so absent values emit nothing downstream.
    return ofType(Some::class.java)
        .map(OptionalValueMapper) as Observable<T>
}
