/*
 * Returns a new list ordered by startTime, newest first.
 */
package ai.sync.calls.note.list

import unnamed.NoteItem

fun sortNotes(list: List<NoteItem>): List<NoteItem> =
    list.sortedWith { a, b -> compareValues(b.startTime, a.startTime) }
