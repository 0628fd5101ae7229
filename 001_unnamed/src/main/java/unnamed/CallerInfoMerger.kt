package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO

/**
 * Lays the caller-ID service's answer over a stored contact: its suggestions, photo, spam marks and
 * location replace the stored ones where it has them; the contact's own name, job title, company
 * and everything local stay.
 */
object CallerInfoMerger {
    fun merge(contact: ContactDTO, info: CallerInfoDTO): ContactDTO = contact.copy(
        suggestName = info.name ?: contact.suggestName,
        suggestJobTitle = info.jobTitle ?: contact.suggestJobTitle,
        suggestionCompany = info.company ?: contact.suggestionCompany,
        thumbnail = info.thumbnail ?: contact.thumbnail,
        isBigSpammer = info.bigSpammer ?: contact.isBigSpammer,
        spamReportCount = info.spamReportCount ?: contact.spamReportCount,
        country = info.geospace?.country ?: contact.country,
        region = info.geospace?.region ?: contact.region,
    )
}
