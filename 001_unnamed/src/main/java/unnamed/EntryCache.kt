/*
 * Keeps call state listeners in a mutable Int-keyed map that can be emptied.
 */
package unnamed

import java.util.HashMap

class EntryCache {

    val entries = HashMap<Int, CallStateListener>()

    fun clear() {
        entries.clear()
    }
}
