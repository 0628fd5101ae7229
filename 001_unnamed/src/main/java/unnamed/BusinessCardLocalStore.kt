package unnamed

import ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardLocalDTO

/**
 * Declares nothing itself; all persistence operations come from BaseDao for BusinessCardLocalDTO.
 */
interface BusinessCardLocalStore : BaseDao<BusinessCardLocalDTO>

/**
 * The business_card table's DAO under its other name.
 */
typealias BusinessCardDao = BusinessCardLocalStore
