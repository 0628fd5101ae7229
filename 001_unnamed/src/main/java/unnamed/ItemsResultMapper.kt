/*
 * Converts the column responses of a reorder into one SyncNetworkResult through MappingUtils. It
 * runs after all the column requests finish.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ItemsResultMapper : Function<List<CollabBoardColumn>, SyncNetworkResult> {
    override fun apply(t: List<CollabBoardColumn>): SyncNetworkResult {
        return with(MappingUtils) { t.mapList() }
    }

    companion object {
        val instance = ItemsResultMapper()
    }
}
