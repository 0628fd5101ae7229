/*
 * Packs four zipped Single results into a Quad, in argument order, for zipFourSingles.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function4

class Tuple4Zipper<T1 : Any, T2 : Any, T3 : Any, T4 : Any> : Function4<T1, T2, T3, T4, Quad<T1, T2, T3, T4>> {
    override fun apply(o1: T1, o2: T2, o3: T3, o4: T4): Quad<T1, T2, T3, T4> = Quad(o1, o2, o3, o4)
}
