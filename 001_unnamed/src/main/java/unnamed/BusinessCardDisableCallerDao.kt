/*
 * Declares bulk insertion of business card disable-caller records and removal of all of them.
 */
package unnamed

import ai.sync.calls.assistant.data.disable_caller.business_card.BusinessCardAssistantDisableCallerLocalDTO

interface BusinessCardDisableCallerDao {
    fun insertAll(items: List<BusinessCardAssistantDisableCallerLocalDTO>)

    fun deleteAll()
}
