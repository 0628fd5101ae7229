/*
 * Wraps a found contact note into Maybe2 for getContactNote.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object PhoneDetailsMapper : Function<ContactNote, Maybe2<ContactNote>> {
    override fun apply(note: ContactNote): Maybe2<ContactNote> = note.wrapNullable()
}
