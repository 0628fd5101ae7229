/*
 * Companion extension helpers for collections. d0 collects the elements of a given runtime class
 * into a new ArrayList by delegating to e0. e0 appends matches to a given destination and returns
 * that same destination. f0 reverses a mutable list in place.
 */
package unnamed

import java.util.ArrayList
import java.util.Collections

open class gq2 : fq2() {

    companion object {

        @JvmStatic
        public fun <R> Iterable<*>.d0(klass: Class<R>): List<R> {
            return e0(ArrayList<R>(), klass = klass)
        }

        @JvmStatic
        public fun <C : MutableCollection<in R>, R> Iterable<*>
                .e0(destination: C, klass: Class<R>): C {

            // isInstance runs before the cast, so elements of other types, and nulls, are skipped.
            for (e in this) if (klass.isInstance(e)) {
                destination.add(e as R)
            }
            return destination
        }

        @JvmStatic
        public fun <T> MutableList<T>.f0() {
            Collections.reverse(this)
        }

    }

}
