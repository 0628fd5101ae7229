package unnamed

import android.text.StaticLayout

/** The sticky letter layouts for a list's words, keyed by the position of each letter group's first word. */
interface StickyLetterWordsMapper {
    fun createLayouts(words: List<String>): Map<Int, StaticLayout>
}
