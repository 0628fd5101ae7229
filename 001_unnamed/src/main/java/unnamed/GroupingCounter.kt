/*
 * Counts the source elements that fall under each key of a Grouping and returns a key-to-count map
 * in first-seen key order, which the LinkedHashMap keeps.
 */
package unnamed

import kotlin.collections.Grouping
import kotlin.jvm.internal.Ref

internal open class GroupingCounter {

    companion object {
        // Counts are accumulated in mutable refs, then replaced in place by their values.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T, K> Grouping<T, K>.eachCount(): Map<K, Int> {
            val map = LinkedHashMap<K, Any?>()
            val iterator = sourceIterator()
            while (iterator.hasNext()) {
                val key = keyOf(iterator.next())
                var value = map[key]
                // Every stored value is a non-null ref, so a null here means the key is new and
                // gets a fresh zero counter.
                if (value == null && !map.containsKey(key)) {
                    value = Ref.IntRef()
                }
                val ref = value as Ref.IntRef
                ref.element++
                map[key] = ref
            }
            for (entry in map.entries) {
                // After this pass every value is an Int, which makes the unchecked cast below
                // hold; keys a, b, a give {a=2, b=1}.
                entry.setValue((entry.value as Ref.IntRef).element)
            }
            return map as Map<K, Int>
        }
    }
}
