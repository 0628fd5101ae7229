/*
 * Joins four inputs into one SuggestData: the latest contact suggestions, two capped contact lists
 * each paired with a count, and the tags. On every combination it logs each source's size and the
 * milliseconds since startTime.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.functions.Function4
import kotlin.Pair
import unnamed.LogCategory.SEARCH_TAG

/**
 * startTime is fixed at construction, so every elapsed figure is measured from when the pipeline
 * was set up.
 */
internal class CombinedSuggestMapper(private val startTime: Long) :
    Function4<List<SuggestionItem>, Pair<List<Contact>, Int>, Pair<List<Contact>, Int>, List<Tag>, SuggestData> {
    override fun apply(
        contacts: List<SuggestionItem>,
        notes: Pair<List<Contact>, Int>,
        files: Pair<List<Contact>, Int>,
        tags: List<Tag>,
    ): SuggestData {
        // Each pair is split into its list and its count, and these are stored as separate
        // SuggestData fields.
        val (notesContacts, notesCount) = notes
        val (filesContacts, filesCount) = files
        Log.d(
            "SuggestTiming",
            "[SUGGEST_TIMING] combined emitted: " +
                    "contacts=${contacts.size}, " +
                    "notes=${notesContacts.size}, " +
                    "files=${filesContacts.size}, " +
                    "tags=${tags.size}, " +
                    "+${System.currentTimeMillis() - startTime}ms"
        )

        log(SEARCH_TAG, {
            "observeSuggestData :: notes${notesContacts}"
        })

        return SuggestData(
            tags = tags,
            contacts = contacts,
            notesWithContact = notesContacts,
            noteCount = notesCount,
            filesWithContact = filesContacts,
            fileCount = filesCount,
        )
    }
}
