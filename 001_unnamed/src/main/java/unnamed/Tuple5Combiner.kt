/*
 * Packs five zipped Single results into a Tuple5, in argument order, for zipFiveSingles.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function5

class Tuple5Combiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any> : Function5<T1, T2, T3, T4, T5, Tuple5<T1, T2, T3, T4, T5>> {
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): Tuple5<T1, T2, T3, T4, T5> {
        return Tuple5(t1, t2, t3, t4, t5)
    }
}
