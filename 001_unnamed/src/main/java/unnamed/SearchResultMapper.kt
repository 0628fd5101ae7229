/*
 * Converts search hits and local call records into the same ContactListItem2.Contact row type.
 * Search items are copied field for field. Call records need display text built: names and phones
 * parsed as HTML, tags mapped to domain form with a Confirm action, and the newest note picked.
 * Call rows are never marked as phone-search matches and carry no found-field data.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.text.SpannedString
import ai.sync.calls.search.base.SearchItem

class SearchResultMapper(
    private val context: Context
) {
    /**
     * The lambda parameter shadows the list parameter of the same name. Inside the lambda, search
     * is a single item.
     */
    fun toSearchResults(search: List<SearchItem.Contact>): List<ContactListItem2> {
        return search.map { search ->
            ContactListItem2.Contact(
                contactUuid = search.contactUuid,
                phone = search.phone,
                formattedPhone = search.formattedPhone,
                phoneList = search.phoneList,
                photo = search.photo,
                name = search.name,
                job = search.job,
                company = search.company,
                isBigSpamer = search.isBigSpamer,
                note = search.note,
                spamCount = search.spamCount,
                tagList = search.tagList,
                isPhoneSearch = search.isPhoneSearch,
                jobAtCompany = search.jobAtCompany,
                foundedField = search.foundedField,
                foundedSimilarField = search.foundedSimilarField,
            )
        }
    }

    fun toCallResults(calls: List<LocalCall>): List<ContactListItem2> {
        return calls.map { call ->
            val contactUuid = call.contactUuid
            val phone = call.normalizedPhone
            // The formatted phone is passed through wrapUnicode and then parsed as HTML into a
            // Spanned.
            val formattedPhone = Html.fromHtml(wrapUnicode(call.formattedPhone))

            // Uses the display name, with the wrapped formatted phone as the default passed to
            // orDefault.
            val name =
                Html.fromHtml(call.displayName.orDefault(wrapUnicode(call.formattedPhone)))

            val photo = ContactNameFormatter.buildDisplayItem(call, context)

            // job shows the formatter's display name for the call. name above comes from
            // displayName, with the wrapped phone as its fallback.
            val job = Html.fromHtml(ContactNameFormatter.getDisplayName(call))

            val company = SpannedString.valueOf("")

            val isBigSpammer = call.callerIsBigSpammer

            val callerSpamReportCount = call.callerSpamReportCount
            val tags = call.tags
                .map {
                    it.toDomain(Action.Confirm)
                }

            // Notes are sorted newest first and the first note's content is used. An empty note
            // list gives "".
            val notesForSorted = call.noteItems.sortedWith(NewestFirstComparator())
            val note = notesForSorted.getOrNull(0)?.content ?: ""

            // Lists only the call's own normalized phone, so phoneList always has exactly one
            // entry.
            val phoneListForRecentCalls = listOf(call.normalizedPhone)

            ContactListItem2.Contact(
                contactUuid = contactUuid,
                phone = phone,
                formattedPhone = formattedPhone,
                phoneList = phoneListForRecentCalls,
                photo = photo,
                name = name,
                job = job,
                company = company,
                isBigSpamer = isBigSpammer,
                note = note,
                spamCount = callerSpamReportCount,
                tagList = tags,
                isPhoneSearch = false,
                jobAtCompany = SpannedString.valueOf(""),
                foundedField = null,
                foundedSimilarField = null
            )
        }
    }
}
