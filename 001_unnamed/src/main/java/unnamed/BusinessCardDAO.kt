package unnamed

import ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardMessageLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The DAO of the business_card_message table in the migration database: the writes, and the
 * queries that the message sync needs.
 */
interface BusinessCardDAO {

    fun deleteAll(obj: List<BusinessCardMessageLocalDTO?>)

    fun insertOne(obj: BusinessCardMessageLocalDTO): Long

    fun insertAll(obj: List<BusinessCardMessageLocalDTO?>): List<Long>

    fun update(obj: BusinessCardMessageLocalDTO)

    /**
     * Stores the server id of a synced message and clears its pending action.
     */
    fun updateServerId(messageId: String, serverId: String?): Completable

    fun deleteByUuid(messageId: String): Completable

    /**
     * The messages with a pending action, oldest received first.
     */
    fun getPendingMessages(): Single<List<BusinessCardMessageLocalDTO>>
}
