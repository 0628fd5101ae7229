/*
 * Adapts the adapter to a (List<Any>) -> Unit callback: each list it receives goes straight to
 * updateData.
 */
package ai.sync.calls.businesscard.feature.edit

import unnamed.DelegatingDiffAdapter

class AdapterUpdater(
    private val adapter: DelegatingDiffAdapter
) : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) = updateAdapter(p1)

    private fun updateAdapter(list: List<Any>) {
        adapter.updateData(list)
    }
}
