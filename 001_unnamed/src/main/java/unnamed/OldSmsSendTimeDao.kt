package unnamed

import ai.sync.calls.stream.migration.database.dao.sms_time.SmsSendTimeLocalDTO

/** The old (stream) database's sms_send_time DAO; DatabaseMigrator reads it out once. */
interface OldSmsSendTimeDao {
    fun getAll(): List<SmsSendTimeLocalDTO>
}
