/*
 * A list item for a personal note whose id is its uuid and whose replacement check compares
 * titles.
 */
package unnamed

data class PersonalNoteItem2(val uuid: String, val title: String, val subtitle: String?): Identifiable, ItemReplacer {
    /**
     * Each read of id writes a log line.
     */
    override val id get() = uuid.also { log(LogLevel2.BAS_VIEW_MODEL, { "NoteItem getId " }) }

    /**
     * If newItem is not a PersonalNoteItem2, the cast throws.
     */
    override fun replace(newItem: Any): Any? = if ((newItem as PersonalNoteItem2).title == title) Unit else null

    override fun toString() = "PersonalNoteItem(uuid=$uuid, title=$title, subtitle=$subtitle)"
  }
