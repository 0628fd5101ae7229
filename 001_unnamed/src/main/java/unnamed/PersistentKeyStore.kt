/*
 * Returns a set of key strings, typed as a concrete HashSet.
 */
package unnamed

interface PersistentKeyStore {
    fun getAllKeys(): HashSet<String>
}
