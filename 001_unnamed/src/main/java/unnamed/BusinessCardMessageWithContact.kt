package unnamed

import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO

/**
 * A business card message row with the contact it came from, as the message queries return them.
 */
data class BusinessCardMessageWithContact(
    val message: BusinessCardMessageDTO?,
    val contact: ExtendedContact
)
