/*
 * Returns the value, including a stored null, but throws NoSuchElementException when the key is
 * absent.
 */
package unnamed

import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V>.getOrFail(key: K): V =
    if (this is NonNullMap) getNonNull(key) as V
    else get(key) ?: if (this.containsKey(key)) null as V else throw NoSuchElementException("Key $key is missing in the map.")
