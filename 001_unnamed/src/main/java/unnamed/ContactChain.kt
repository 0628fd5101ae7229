/*
 * Orders ItemCountable items that form a singly linked chain: each item names the uuid of the item
 * after it, and the final item has no next uuid. buildChain recovers head-to-tail order by walking
 * backwards from that final item. hasOrphanItems compares the chain's length with the list's
 * length. restoreLinkedItems splices unreached items back in with insertItemIntoChain, then
 * rewrites every link with relinkChain so the links match list order.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import java.util.LinkedList

fun <T : ItemCountable> countRootItems(items: List<T>): Int =
    items.count { it.nextItemUuid() == null }

fun ItemCountable.log(): String = buildString {
    append("(")
    append(uuid.truncateToEight())
    append(", ")
    append(nextItemUuid()?.truncateToEight())
    append(")")
}

fun <T : ItemCountable> List<T>.hasOrphans() = hasOrphanItems(this)

fun <T : ItemCountable> List<T>.hasRootItems() = hasRootItem(this)

fun <T : ItemCountable> hasRootItem(items: List<T>): Boolean =
    items.firstOrNull { it.nextItemUuid() == null } != null

fun <T : ItemCountable> List<T>.insertItem(item: T, sorted: Boolean = true) =
    insertItemIntoChain(this, item, sorted)

/**
 * With sorted true the list is taken as already in chain order; otherwise it is rebuilt with
 * getChain, which comes back empty when no item lacks a next link. Inserting before a match leaves
 * the neighbours' links unchanged, so the caller must relink afterwards, as restoreLinkedItems
 * does.
 */
fun <T : ItemCountable> insertItemIntoChain(items: List<T>, item: T, sorted: Boolean): List<T> {
    if (items.isEmpty()) return listOf(item)
    val contacts = LinkedList(if (sorted) items else items.getChain())
    if (contacts.isEmpty()) return listOf(item)
    // An item without a next link is appended at the end, after relinking the current last item to it
    if (item.nextItemUuid() == null) {
        val lastItem = contacts.removeLast()
        contacts.add(lastItem.copyWithNextUuid(item.uuid) as T)
        contacts.add(item)
        return contacts.toList()
    }
    // Example: for chain [A, B, C] and an item X pointing to B, the result is [A, X, B, C]. If X
    // points to a uuid that is not present, X is appended after C and C is relinked to X.
    val idx = contacts.indexOfFirst { it.uuid == item.nextItemUuid() }
    if (idx >= 0)
        contacts.add(idx, item)
    else {
        val lastItem = contacts.removeLast()
        contacts.add(lastItem.copyWithNextUuid(item.uuid) as T)
        contacts.add(item)
    }
    return contacts.toList()
}

internal fun <T : ItemCountable> hasOrphanItems(items: List<T>): Boolean {
    if (items.isEmpty()) return false
    val contacts = items.getChain()
    return items.count() != contacts.count()
}

/**
 * Example: 600 items with 150 of them lacking a next link gives 150 >= 600/4 = 150, so true. Any
 * list with fewer than 500 items gives false.
 */
fun <T : ItemCountable> isTooManyOrphans(missingContacts: List<T>): Boolean {
    return missingContacts.count() >= 500 && missingContacts.countUnlinkedItems() >= missingContacts.count() / 4
}

fun <T : ItemCountable> List<T>.countUnlinkedItems(): Int = countRootItems(this)


fun <T : ItemCountable> List<T>.relinkItems(): List<T> = relinkChain(this)

/**
 * Example: [A, B, C] becomes A→B, B→C, C→null, so the links follow list order regardless of their
 * previous values. A single item just loses its link.
 */
internal fun <T : ItemCountable> relinkChain(items: List<T>): List<T> {
    if (items.isEmpty()) return items

    val result = ArrayList<T>(items.size)

    if (items.size == 1) {
        val contact = items[0].copyWithNextUuid(null) as T
        result.add(contact)
        return result
    }

    val parts = items.windowed(2)

    for (part in parts) {
        if (part.size == 2) {
            val contact = part[0].copyWithNextUuid(part[1].uuid) as T
            result.add(contact)
        }
    }

    items.lastOrNull()?.let { last ->
        val contact = last.copyWithNextUuid(null) as T
        result.add(contact)
    }

    return result
}

fun <T : ItemCountable> List<T>.restoreLinks(): List<T> = restoreLinkedItems(this)

fun <T : ItemCountable> restoreLinkedItems(items: List<T>): List<T> {
    if (items.isEmpty()) return items
    val contacts = items.getChain()
    if (items.count() == contacts.count()) return contacts

    val allContactsUuids = items.map { it.uuid }.distinct()
    val linkedContactsUuids = contacts.map { it.uuid }.distinct()

    // Leftovers are chosen by uuid, so an item whose uuid matches a chain member is treated as
    // linked and is dropped rather than reinserted.
    val diff = allContactsUuids - linkedContactsUuids.toSet()

    var lastItems = items.filter { diff.contains(it.uuid) }

    // Recursion runs only when the leftovers contain a chain end, so their own chain is non-empty
    // and each level handles fewer items. Large, heavily unlinked leftover sets are only logged
    // and are then inserted in their existing order.
    if (lastItems.hasRootItems()) {
        if (isTooManyOrphans(lastItems))
            AppLogger.d(
                "ORDER",
                "restoreLinkedItems: lastItemsCount:  ${lastItems.countUnlinkedItems()} "
            )
        else
            lastItems = restoreLinkedItems(lastItems)
    }

    var result = contacts
    // insertItem defaults to sorted = true, so each insertion trusts the current result order
    // instead of rebuilding the chain.
    lastItems.forEach {
        result = result.insertItem(it)
    }

    return result.relinkItems().toList()
}

internal fun <T : ItemCountable> List<T>.getChain(): List<T> = buildChain(this)

// Starts at the item without a next link, walks back through the items pointing to it and reverses the result
internal fun <T : ItemCountable> buildChain(items: List<T>): List<T> {
    // If several items lack a next link, the first one in list order is the end. If several items
    // point to the same uuid, the walk follows the first one in list order, and the others are
    // left out of the chain.
    var item: T? = items.firstOrNull { it.nextItemUuid() == null }

    val list = mutableListOf<T>()

    while (item != null) {
        list.add(item!!)
        val itemId = item!!.uuid
        item = items.firstOrNull { itemId == it.nextItemUuid() }
    }
    return list.toList().reversed()
}
