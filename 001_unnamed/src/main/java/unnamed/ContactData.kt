/*
 * Extension checks on a call record for whether it carries any caller detail.
 */
package unnamed

internal fun LocalCallDTO.hasAnyData(): Boolean = hasData()

/**
 * The result is true if any name, job title or thumbnail field is non-blank, or if the spam report
 * count is above zero. A null count counts as 0.
 */
internal fun LocalCallDTO.hasData(): Boolean =
    !callerName.isNullOrBlank()
        || !callerSuggestName.isNullOrBlank()
        || name.isNotBlank()
        || jobTitle.isNotBlank()
        || !callerJobTitle.isNullOrBlank()
        || !callerSuggestJobTitle.isNullOrBlank()
        || thumbnail.isNotBlank()
        || !callerThumbnail.isNullOrBlank()
        || (callerSpamReportCount ?: 0) > 0
