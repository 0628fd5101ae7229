/*
 * Collapses contact entries that share a key into one entry each, keyed either by uuid or by phone
 * number falling back to name4. findFirstForWorkspace resolves each group by ordering candidates
 * with WorkspaceIdPredicate for the given workspace. The Rx wrappers do the same to every emitted
 * list and read the active workspace id at each emission.
 */
package unnamed

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

fun getItemKey(item: ContactEntry2): String = item.uuid

fun getDisplayTitle(item: ContactEntry2): String = item.phoneNumber ?: item.name4

fun getDisplayName(item: ContactEntry2): String = item.phoneNumber ?: item.name4

/**
 * A single candidate is returned without ordering. For more than one, the first under
 * WorkspaceIdPredicate's ordering wins.
 */
fun <T : ContactEntry2> findFirstForWorkspace(
    items: List<T>,
    workspaceId: String
): T? = when {
    items.isEmpty() -> null
    items.size == 1 -> items[0]
    else -> items.sortedWith(WorkspaceIdPredicate(workspaceId)).firstOrNull()
}

fun <T : ContactEntry2> List<T>.distinctByUuid(
    workspaceId: String
): List<T> = groupAndPickPerWorkspace(workspaceId, ::getItemKey)

fun <T : ContactEntry2> List<T>.filterByWorkspace(
    workspaceId: String
): List<T> =
    groupAndPickPerWorkspace(workspaceId, ::getDisplayTitle)

fun <T : ContactEntry2> Sequence<T>.filterSequenceByWorkspace(
    workspaceId: String
): Sequence<T> =
    toList().groupAndPickPerWorkspace(workspaceId, ::getDisplayName).asSequence()

fun Flowable<List<Contact>>.filterFlowableByWorkspace(
    workspace: WorkspacePrefs
): Flowable<List<Contact>> = map { list ->
    list.filterByWorkspace(WorkspaceUtils.currentActiveWorkspaceId(workspace))
}

fun Observable<List<Contact>>.filterObservableByWorkspace(
    workspace: WorkspacePrefs
): Observable<List<Contact>> = map { list ->
    list.filterByWorkspace(WorkspaceUtils.currentActiveWorkspaceId(workspace))
}

fun Single<List<Contact>>.filterSingleByWorkspace(
    workspace: WorkspacePrefs
): Single<List<Contact>> = map { list ->
    list.filterByWorkspace(WorkspaceUtils.currentActiveWorkspaceId(workspace))
}

private fun <T : ContactEntry2> Iterable<T>.groupAndPickPerWorkspace(
    workspaceId: String,
    keyOf: (T) -> String?
): List<T> {
    // Groups keep the order of each key's first appearance. No group is ever empty, so the result
    // holds exactly one entry per group. For example, entries with phones "1", "1" and a null
    // phone with name4 "x" give two.
    val groups = LinkedHashMap<Any, MutableList<T>>()
    forEachIndexed { index, item ->
        // items without a usable key each form a group of their own
        val key: Any = keyOf(item)?.takeUnless { it.isBlank() } ?: UngroupedKey(index)
        groups.getOrPut(key) { ArrayList() }.add(item)
    }
    return groups.values.mapNotNull { findFirstForWorkspace(it, workspaceId) }
}
