/*
 * Writes business cards to the business_card table through Room, one SQL statement per DTO. The
 * insert adapter binds twenty values in column order. The update adapter binds the same twenty,
 * then the id again for its WHERE clause. Both adapters share the converter instances, which turn
 * mode into text and turn websites, phones, opening hours and networks into JSON text. Each public
 * method runs its adapter inside performBlocking on a writable connection within a transaction, so
 * a batch either commits whole or rolls back on an exception.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.businesscard.data.converter.JsonStringListConverter
import ai.sync.calls.stream.migration.database.dao.businesscard.data.converter.OpeningHoursConverter
import ai.sync.calls.stream.migration.database.dao.businesscard.data.converter.PhonesConverter
import ai.sync.calls.stream.migration.database.dao.businesscard.data.converter.SocialNetworksConverter
import ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Needs the RoomDatabase whose connections performBlocking lends out; the DAO keeps no other state
 * besides the adapters and converters.
 */
class BusinessCardDaoImpl(
    private val database: RoomDatabase
) : BusinessCardDao {
    /**
     * Created once per DAO and read by both adapters' bind methods; toApiValue turns mode into the
     * text bound at index 2.
     */
    private val jsonConverter = ModeMapper()
    /**
     * These four serialize list and structured fields to JSON text for indices 13 and 17 to 19. A
     * null result from toJson is stored as SQL NULL rather than as text.
     */
    private val stringListConverter = JsonStringListConverter()
    private val phonesConverter = PhonesConverter()
    private val openingHoursConverter = OpeningHoursConverter()
    private val socialNetworksConverter = SocialNetworksConverter()

    /**
     * OR IGNORE skips any row that breaks a table constraint instead of failing the batch, and
     * Room then reports -1 as that row's id.
     */
    private val __insertAdapterOfBusinessCardLocalDTO: EntityInsertAdapter<BusinessCardLocalDTO> = object : EntityInsertAdapter<BusinessCardLocalDTO>() {
        protected override fun createQuery(): String {
            // nullif(?, 0) turns an id of 0 into NULL, so a new card with id 0 gets its key from
            // the database. Any other id is stored as given, and a row that clashes with an
            // existing one is ignored.
            return "INSERT OR IGNORE INTO `business_card` (`id`,`mode`,`slug`,`token`,`full_name`,`business_name`,`business_description`,`job_title`,`address`,`logo_uri`,`background_uri`,`email`,`websites`,`sms_message`,`language`,`theme_color`,`phones`,`opening_hours`,`social_networks`,`pending_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        // Binds parameters 1 to 20 in the same order as the column list in createQuery, so adding
        // or moving a column means shifting every index after it. Each nullable field binds SQL
        // NULL when null. For a card with id 0 and no slug, parameter 1 is 0 (made NULL by nullif)
        // and parameter 3 is NULL.
        protected override fun bind(statement: SQLiteStatement, value: BusinessCardLocalDTO) {
            statement.bindLong(1, value.id.toLong())
            // The converted mode is bound without a null check, so toApiValue must yield non-null
            // text.
            statement.bindText(2, jsonConverter.toApiValue(value.mode))
            val _tmpSlug: String? = value.slug
            if (_tmpSlug == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpSlug)
            }
            val _tmpToken: String? = value.token
            if (_tmpToken == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpToken)
            }
            val _tmpFull_name: String? = value.fullName
            if (_tmpFull_name == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpFull_name)
            }
            val _tmpBusiness_name: String? = value.businessName
            if (_tmpBusiness_name == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpBusiness_name)
            }
            val _tmpBusiness_description: String? = value.businessDescription
            if (_tmpBusiness_description == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpBusiness_description)
            }
            val _tmpJob_title: String? = value.jobTitle
            if (_tmpJob_title == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpJob_title)
            }
            val _tmpAddress: String? = value.address
            if (_tmpAddress == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpAddress)
            }
            val _tmpLogo_uri: String? = value.logoUri
            if (_tmpLogo_uri == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpLogo_uri)
            }
            val _tmpBackground_uri: String? = value.backgroundUri
            if (_tmpBackground_uri == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpBackground_uri)
            }
            val _tmpEmail: String? = value.email
            if (_tmpEmail == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpEmail)
            }
            // The converter's output, not the list itself, decides whether NULL is stored here.
            val _tmp: String? = stringListConverter.toJson(value.websites)
            if (_tmp == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmp)
            }
            val _tmpSms_message: String? = value.smsMessage
            if (_tmpSms_message == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpSms_message)
            }
            val _tmpLanguage: String? = value.language
            if (_tmpLanguage == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpLanguage)
            }
            // SQLiteStatement binds integers only through bindLong, so the Int is widened to Long;
            // a null colour leaves the column NULL.
            val _tmpTheme_color: Int? = value.themeColor
            if (_tmpTheme_color == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpTheme_color.toLong())
            }
            val _tmp_1: String? = phonesConverter.toJson(value.phones)
            if (_tmp_1 == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, _tmp_1)
            }
            val _tmp_2: String? = openingHoursConverter.toJson(value.openingHours)
            if (_tmp_2 == null) {
                statement.bindNull(18)
            } else {
                statement.bindText(18, _tmp_2)
            }
            val _tmp_3: String? = socialNetworksConverter.toJson(value.networks)
            if (_tmp_3 == null) {
                statement.bindNull(19)
            } else {
                statement.bindText(19, _tmp_3)
            }
            val _tmpPending_action: String? = value.pendingAction
            if (_tmpPending_action == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmpPending_action)
            }
        }
    }
    /**
     * Updates one row per DTO, matched by id. OR ABORT makes a constraint violation abort the
     * statement and throw, which rolls back the surrounding transaction opened by performBlocking.
     * A DTO whose id matches no row changes nothing.
     */
    private val __updateAdapterOfBusinessCardLocalDTO: EntityDeleteOrUpdateAdapter<BusinessCardLocalDTO> = object : EntityDeleteOrUpdateAdapter<BusinessCardLocalDTO>() {
        protected override fun createQuery(): String {
            return "UPDATE OR ABORT `business_card` SET `id` = ?,`mode` = ?,`slug` = ?,`token` = ?,`full_name` = ?,`business_name` = ?,`business_description` = ?,`job_title` = ?,`address` = ?,`logo_uri` = ?,`background_uri` = ?,`email` = ?,`websites` = ?,`sms_message` = ?,`language` = ?,`theme_color` = ?,`phones` = ?,`opening_hours` = ?,`social_networks` = ?,`pending_action` = ? WHERE `id` = ?"
        }

        // Uses the same indices 1 to 20 and the same null handling as the insert bind, so both
        // must change together; only the extra WHERE parameter differs.
        protected override fun bind(statement: SQLiteStatement, entity: BusinessCardLocalDTO) {
            // id is written back to itself, because parameter 21 below binds the same value, so an
            // update never changes a card's id.
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, jsonConverter.toApiValue(entity.mode))
            val _tmpSlug: String? = entity.slug
            if (_tmpSlug == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpSlug)
            }
            val _tmpToken: String? = entity.token
            if (_tmpToken == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpToken)
            }
            val _tmpFull_name: String? = entity.fullName
            if (_tmpFull_name == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpFull_name)
            }
            val _tmpBusiness_name: String? = entity.businessName
            if (_tmpBusiness_name == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpBusiness_name)
            }
            val _tmpBusiness_description: String? = entity.businessDescription
            if (_tmpBusiness_description == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpBusiness_description)
            }
            val _tmpJob_title: String? = entity.jobTitle
            if (_tmpJob_title == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpJob_title)
            }
            val _tmpAddress: String? = entity.address
            if (_tmpAddress == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpAddress)
            }
            val _tmpLogo_uri: String? = entity.logoUri
            if (_tmpLogo_uri == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpLogo_uri)
            }
            val _tmpBackground_uri: String? = entity.backgroundUri
            if (_tmpBackground_uri == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpBackground_uri)
            }
            val _tmpEmail: String? = entity.email
            if (_tmpEmail == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpEmail)
            }
            val _tmp: String? = stringListConverter.toJson(entity.websites)
            if (_tmp == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmp)
            }
            val _tmpSms_message: String? = entity.smsMessage
            if (_tmpSms_message == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpSms_message)
            }
            val _tmpLanguage: String? = entity.language
            if (_tmpLanguage == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpLanguage)
            }
            val _tmpTheme_color: Int? = entity.themeColor
            if (_tmpTheme_color == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpTheme_color.toLong())
            }
            val _tmp_1: String? = phonesConverter.toJson(entity.phones)
            if (_tmp_1 == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, _tmp_1)
            }
            val _tmp_2: String? = openingHoursConverter.toJson(entity.openingHours)
            if (_tmp_2 == null) {
                statement.bindNull(18)
            } else {
                statement.bindText(18, _tmp_2)
            }
            val _tmp_3: String? = socialNetworksConverter.toJson(entity.networks)
            if (_tmp_3 == null) {
                statement.bindNull(19)
            } else {
                statement.bindText(19, _tmp_3)
            }
            val _tmpPending_action: String? = entity.pendingAction
            if (_tmpPending_action == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmpPending_action)
            }
            // Binds the WHERE id: a card with id 7 runs SET id = 7 … WHERE id = 7.
            statement.bindLong(21, entity.id.toLong())
        }
    }

    /**
     * Inserts the list in order inside one transaction and returns one id per DTO in the same
     * order, with -1 for rows that OR IGNORE skipped. An empty list yields an empty result.
     */
    override fun insertAll(dtos: List<BusinessCardLocalDTO>): List<Long> {
        return performBlocking(database, false, true) { connection: SQLiteConnection -> __insertAdapterOfBusinessCardLocalDTO.insertAndReturnIdsList(connection, dtos) }
    }

    /**
     * Runs one UPDATE per DTO within one transaction, so an abort on any of them rolls back the
     * whole batch. Unit is returned only because the block must yield a value.
     */
    override fun updateAll(dtos: List<BusinessCardLocalDTO>) {
        performBlocking(database, false, true) { connection: SQLiteConnection -> __updateAdapterOfBusinessCardLocalDTO.handleMultiple(connection, dtos); Unit }
    }

    /**
     * Single-row form of insertAll: returns the new row id, or -1 when the row was ignored.
     */
    override fun insert(dto: BusinessCardLocalDTO): Long {
        return performBlocking(database, false, true) { connection: SQLiteConnection -> __insertAdapterOfBusinessCardLocalDTO.insertAndReturnId(connection, dto) }
    }

    /**
     * Single-row form of updateAll, run in its own transaction.
     */
    override fun update(dto: BusinessCardLocalDTO) {
        performBlocking(database, false, true) { connection: SQLiteConnection -> __updateAdapterOfBusinessCardLocalDTO.handle(connection, dto); Unit }
    }

    /**
     * converters returns an empty list on every read.
     */
    companion object {
        val converters: List<KClass<*>>
            get() = emptyList()
    }
}
