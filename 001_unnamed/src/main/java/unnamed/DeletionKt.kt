/*
 * A tag pair counts as deleted when either its tag or its link has a deleted sync status.
 */
package unnamed

fun CollabTagPair.isDeleted(): Boolean {
    return (tag._syncStatus.isDeleted() || tagLink._syncStatus.isDeleted())
}
