/*
 * Tracks pending selection overrides keyed by uuid. Two uuid sets record which items were
 * explicitly selected or deselected, and one shared map holds the item for every uuid in either
 * set. One ReentrantLock guards all reads and writes. Nested calls such as toggleWithState into
 * toggleSelection re-enter the lock they already hold, which a reentrant lock allows. Through the
 * toggles, a uuid is never in both sets at once, because a toggle on the opposite set only cancels
 * the earlier entry. applyOverrides then lays these overrides over freshly loaded rows.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ObservableSelectionMap<T> {
    val lock = ReentrantLock()
    private val itemsByUuid = hashMapOf<String, T>()
    val selectedUuids = mutableSetOf<String>()
    val deselectedUuids = mutableSetOf<String>()

    val all: Map<String, T>
        get() = getItems(true)

    val selectedItems: List<T>
        get() = getItems(true).values.toList()

    val deselectedItemsMap: Map<String, T>
        get() = getItems(false)

    val deselectedItems: List<T>
        get() = getItems(false).values.toList()

    fun hasEntries(): Boolean {
        return lock.withLock {
            selectedUuids.isNotEmpty() || deselectedUuids.isNotEmpty()
        }
    }

    fun clear() {
        lock.withLock {
            selectedUuids.clear()
            deselectedUuids.clear()
            itemsByUuid.clear()
        }
    }

    // Drops a pending deselection, or else records the item as selected.
    fun toggleUuid(uuid: String, item: T): Boolean {
        // The result is that of the set call: true unless the uuid was already in selectedUuids.
        return lock.withLock {
            if (uuid in deselectedUuids) {
                itemsByUuid.remove(uuid)
                deselectedUuids.remove(uuid)
            } else {
                itemsByUuid[uuid] = item
                selectedUuids.add(uuid)
            }
        }
    }

    /**
     * isSelected is the row's current state, so a selected row toggles toward deselection and an
     * unselected row toward selection. For example, calling it with isSelected=true on a uuid
     * selected earlier only removes that pending selection.
     */
    fun toggleWithState(uuid: String, item: T, isSelected: Boolean): Boolean {
        return lock.withLock {
            if (isSelected) {
                toggleSelection(uuid, item)
            } else {
                toggleUuid(uuid, item)
            }
        }
    }

    /** The tag rows with this map's pending selections and deselections applied. */
    fun applyOverrides(items: List<TagListItem>): List<TagListItem> = lock.withLock {
        // Rows whose uuid is in neither set pass through unchanged, so the input list keeps its
        // order and length.
        items.map { item ->
            when (item.tag.uuid) {
                in selectedUuids -> item.copy(isSelected = true)
                in deselectedUuids -> item.copy(isSelected = false)
                else -> item
            }
        }
    }

    private fun getItems(selected: Boolean): Map<String, T> {
        return lock.withLock {
            if (selected) {
                // Uuids with no stored item are dropped, and the result is a new map built while
                // the lock is held.
                selectedUuids.map { it to itemsByUuid[it] }.filter { it.second != null }
                    .associate { it.first to it.second!! }
            } else {
                deselectedUuids.map { it to itemsByUuid[it] }.filter { it.second != null }
                    .associate { it.first to it.second!! }
            }
        }
    }

    // Drops a pending selection, or else records the item as deselected.
    private fun toggleSelection(uuid: String, item: T): Boolean {
        return lock.withLock {
            if (uuid in selectedUuids) {
                itemsByUuid.remove(uuid)
                selectedUuids.remove(uuid)
            } else {
                itemsByUuid[uuid] = item
                deselectedUuids.add(uuid)
            }
        }
    }
}
