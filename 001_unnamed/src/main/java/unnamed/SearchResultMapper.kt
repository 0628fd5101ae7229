package unnamed

import android.content.Context
import android.text.Html
import android.text.SpannedString
import ai.sync.calls.search.base.SearchItem

class SearchResultMapper(
    private val context: Context
) {
    /**
     * A one-to-one field copy from search results.
     */
    fun toSearchResults(search: List<SearchItem.Contact>): List<ContactListItem> {
        return search.map { search ->
            ContactListItem.ContactItem(
                contactUuid = search.contactUuid,
                phone = search.phone,
                formattedPhone = search.formattedPhone,
                phoneList = search.phoneList,
                photo = search.photo,
                rawName = search.name,
                job = search.job,
                company = search.company,
                isBigSpammer = search.isBigSpamer,
                note = search.note,
                spamCount = search.spamCount,
                tags = search.tagList,
                isPhoneSearch = search.isPhoneSearch,
                jobAtCompany = search.jobAtCompany,
                founded = search.founded,
                foundedSimilar = search.foundedSimilar,
            )
        }
    }

    fun toCallResults(calls: List<LocalCall>): List<ContactListItem> {
        return calls.map { call ->
            val contactUuid = call.contactUuid
            val phone = call.normalizedPhone
            // The formatted phone goes through wrapUnicode before HTML parsing.
            val formattedPhone = Html.fromHtml(wrapUnicode(call.formattedPhone))

            // Uses the display name, with the wrapped formatted phone as the default passed to
            // ifOrDefault.
            val name =
                Html.fromHtml(call.displayName.ifOrDefault(wrapUnicode(call.formattedPhone)))

            val photo = ContactNameFormatter.buildDisplayItem(call, context)

            val job = Html.fromHtml(ContactNameFormatter.getDisplayName(call))

            // Call results carry no company.
            val company = SpannedString.valueOf("")

            val isBigSpammer = call.isCallerIsBigSpammer

            val callerSpamReportCount = call.callerSpamReportCount
            val tags = call.tags
                .map {
                    // Each call tag is converted with Action.Confirm.
                    it.toDomain(Action.Confirm)
                }

            // Notes are sorted newest first. Only the newest note's content is shown, or "" when
            // there are none.
            val notesForSorted = call.noteItems.sortedWith(NewestFirstComparator())
            val note = notesForSorted.getOrNull(0)?.content ?: ""

            // The list holds only the normalized number, not every number of the contact.
            val phoneListForRecentCalls = listOf(call.normalizedPhone)

            // isPhoneSearch is always false here, jobAtCompany is empty, and both founded values
            // are null.
            ContactListItem.ContactItem(
                contactUuid = contactUuid,
                phone = phone,
                formattedPhone = formattedPhone,
                phoneList = phoneListForRecentCalls,
                photo = photo,
                rawName = name,
                job = job,
                company = company,
                isBigSpammer = isBigSpammer,
                note = note,
                spamCount = callerSpamReportCount,
                tags = tags,
                isPhoneSearch = false,
                jobAtCompany = SpannedString.valueOf(""),
                founded = null,
                foundedSimilar = null
            )
        }
    }
}
