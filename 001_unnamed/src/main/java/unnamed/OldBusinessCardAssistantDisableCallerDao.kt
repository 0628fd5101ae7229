package unnamed

import ai.sync.calls.stream.migration.database.dao.disable_caller.business_card.BusinessCardAssistantDisableCallerLocalDTO

/**
 * The old database's table of callers the business card assistant skips; read once when
 * migrating to the new database.
 */
interface OldBusinessCardAssistantDisableCallerDao {
    fun getAll(): List<BusinessCardAssistantDisableCallerLocalDTO>
}
