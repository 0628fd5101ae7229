/*
 * Returns copies of items whose selection is forced by the map's UUID sets, read under its lock; a
 * UUID present in both sets ends up deselected because that check runs last.
 */
package unnamed

import kotlin.concurrent.withLock

fun <T : TaggedCountable> ObservableSelectionMap<T>.applyOverrides(items: List<T>): List<T> {
    return lock.withLock {
        items.map { item ->
            var selected = item.isSelected
            if (selectedUuids.contains(item.tag.uuid)) selected = true
            if (deselectedUuids.contains(item.tag.uuid)) selected = false

            item.copyWithSelection(selected) as T
        }
    }
}
