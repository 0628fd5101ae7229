/*
 * Mutable outcome of a sync, which starts as SUCCESS with a count of zero.
 */
package unnamed

class SyncResult {
    var status: SyncStatus = SyncStatus.SUCCESS

    var count: Int = 0
}
