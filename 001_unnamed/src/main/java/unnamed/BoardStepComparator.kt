/*
 * Sorts sync steps by each entity type's order() value, except that a column deletion is always
 * placed after an item step, and logs every comparison under the stream tag.
 */
package unnamed

import java.util.Comparator

class BoardStepComparator : Comparator<SyncEntityCoordinator.SyncStep> {
    override fun compare(step1: SyncEntityCoordinator.SyncStep, step2: SyncEntityCoordinator.SyncStep): Int {
        // handle the special case if one of the entities is column and the other item
        val afterSorting = when {
            // Returning 1 puts the deleted column after the item in an ascending sort; the
            // mirrored pairing below returns -1, so swapping the arguments flips the sign as a
            // Comparator requires.
            step1.entityType == EntityType.BOARD_COLUMN && step2.entityType == EntityType.BOARD_ITEM && step1.syncState == SyncAction.DELETE -> {
                logMessage("step1 $step1 < step2 $step2")
                1
            }
            step1.entityType == EntityType.BOARD_ITEM && step2.entityType == EntityType.BOARD_COLUMN && step2.syncState == SyncAction.DELETE -> {
                logMessage("step1 $step1 > step2 $step2")
                -1
            }
            else -> {
                logMessage("else sort case by order")
                // Every other pair, including a column that is not being deleted, falls back to
                // the type order, e.g. orders 1 and 3 give a negative result and the first step
                // sorts earlier.
                step1.entityType.order().compareTo(step2.entityType.order())
            }
        }

        return afterSorting
    }

    fun logMessage(msg: String) {
        Logger11.log(LogCategory.STREAM_TAG, { msg })
    }
}
