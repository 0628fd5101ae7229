/*
 * Lazily yields only the first element for each key from the source, keeping every key seen so far
 * in a set.
 */
package unnamed

import kotlin.collections.AbstractIterator

internal class DistinctIterator<T, K>(private val source: Iterator<T>, private val keySelector: (T) -> K) : AbstractIterator<T>() {
    private val seenKeys = HashSet<K>()
    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)
            // add returns false for a key already present, so later duplicates are skipped.
            if (seenKeys.add(key)) {
                setNext(next)
                return
            }
        }
        done()
    }
}
