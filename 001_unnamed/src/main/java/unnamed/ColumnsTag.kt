/*
 * Joins board columns into one tag, with each column written as title--contactCount; for example
 * "A--2; B--0".
 */
package unnamed

/**
 * reduceRightOrNull keeps the list order and yields null for an empty list; that null is passed to
 * orDefaultString with "EMPTY".
 */
fun List<CollabBoardColumn3>.columnsTag() = map {
    "${it.title}--${it.contacts.size}"
}.reduceRightOrNull { columnsTag, acc ->
    "$columnsTag; $acc"
}.orDefaultString("EMPTY")
