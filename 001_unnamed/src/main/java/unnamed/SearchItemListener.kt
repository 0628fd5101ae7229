/*
 * Callback that receives a selected SearchItem.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem

interface SearchItemListener {
    fun onItemSelected(searchItem: SearchItem)
}
