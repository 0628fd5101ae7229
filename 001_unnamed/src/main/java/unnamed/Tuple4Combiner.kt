/*
 * Packs the four latest values into a Quad for combineLatestFour, in source order.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function4

class Tuple4Combiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any> : Function4<T1, T2, T3, T4, Quad<T1, T2, T3, T4>> {
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): Quad<T1, T2, T3, T4> {
        return Quad(t1, t2, t3, t4)
    }
}
