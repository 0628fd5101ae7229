/*
 * Pairs the contact list with StaticLayout values keyed by Int, each possibly null.
 */
package unnamed

import android.text.StaticLayout

data class ListState(
    val contacts: List<CheckedContact>,
    val stickyLettersMap: Map<Int, StaticLayout?>
)
