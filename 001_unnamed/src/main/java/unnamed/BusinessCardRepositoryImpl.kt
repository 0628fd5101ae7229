package unnamed

import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardDTO
import ai.sync.calls.businesscard.data.local.model.dto.converter.JsonStringListConverter
import ai.sync.calls.businesscard.data.local.model.dto.converter.OpeningHoursConverter
import ai.sync.calls.businesscard.data.local.model.dto.converter.PhonesConverter
import ai.sync.calls.businesscard.data.local.model.dto.converter.SocialNetworksConverter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlin.reflect.KClass

/**
 * Room implementation of BusinessCardRepository2 on the business_card table (one card per workspace); list
 * columns hold the converters' JSON, the mode its enum name.
 */
class BusinessCardRepositoryImpl(
    private val __db: RoomDatabase,
) : BusinessCardRepository2 {

    private val websitesConverter = JsonStringListConverter()
    private val phonesConverter = PhonesConverter()
    private val openingHoursConverter = OpeningHoursConverter()
    private val networksConverter = SocialNetworksConverter()

    private val __insertAdapter = object : EntityInsertAdapter<BusinessCardDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `business_card` (`uuid`,`workspace_id`,`mode`,`slug`,`token`,`full_name`,`business_name`,`business_description`,`job_title`,`address`,`logo_uri`,`background_uri`,`email`,`websites`,`sms_message`,`language`,`theme_color`,`phones`,`opening_hours`,`social_networks`,`pending_action`,`created_at`,`updated_at`,`is_show_whatsapp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: BusinessCardDTO) = bindCard(statement, entity)
    }

    private val __updateAdapter = object : EntityDeleteOrUpdateAdapter<BusinessCardDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `business_card` SET `uuid` = ?,`workspace_id` = ?,`mode` = ?,`slug` = ?,`token` = ?,`full_name` = ?,`business_name` = ?,`business_description` = ?,`job_title` = ?,`address` = ?,`logo_uri` = ?,`background_uri` = ?,`email` = ?,`websites` = ?,`sms_message` = ?,`language` = ?,`theme_color` = ?,`phones` = ?,`opening_hours` = ?,`social_networks` = ?,`pending_action` = ?,`created_at` = ?,`updated_at` = ?,`is_show_whatsapp` = ? WHERE `uuid` = ?"

        override fun bind(statement: SQLiteStatement, entity: BusinessCardDTO) {
            bindCard(statement, entity)
            statement.bindText(25, entity.uuid)
        }
    }

    private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    private fun bindCard(statement: SQLiteStatement, card: BusinessCardDTO) {
        statement.bindText(1, card.uuid)
        statement.bindText(2, card.workspaceId)
        statement.bindText(3, card.mode.name)
        bindText(statement, 4, card.slug)
        bindText(statement, 5, card.token)
        bindText(statement, 6, card.fullName)
        bindText(statement, 7, card.businessName)
        bindText(statement, 8, card.businessDescription)
        bindText(statement, 9, card.jobTitle)
        bindText(statement, 10, card.address)
        bindText(statement, 11, card.logoUri)
        bindText(statement, 12, card.backgroundUri)
        bindText(statement, 13, card.email)
        bindText(statement, 14, websitesConverter.toJson(card.websites))
        bindText(statement, 15, card.smsMessage)
        bindText(statement, 16, card.language)
        val themeColor = card.themeColor
        if (themeColor == null) statement.bindNull(17) else statement.bindLong(17, themeColor.toLong())
        bindText(statement, 18, phonesConverter.toJson(card.phones))
        bindText(statement, 19, openingHoursConverter.toJson(card.openingHours))
        bindText(statement, 20, networksConverter.toJson(card.networks))
        bindText(statement, 21, card.pendingAction)
        statement.bindLong(22, card.createdAt)
        statement.bindLong(23, card.updatedAt)
        statement.bindBoolean(24, card.isShowWhatsApp)
    }

    private fun write(sql: String, vararg args: String): Completable = RxRoom.createCompletable(__db, false, true) { connection ->
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
            statement.step()
        } finally {
            statement.close()
        }
    }

    override fun insert(obj: BusinessCardDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<BusinessCardDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: BusinessCardDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<BusinessCardDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun getByWorkspaceId(workspaceId: String): Maybe<BusinessCardDTO> = RxRoom.createMaybe(__db, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM business_card WHERE workspace_id = ? LIMIT 1")
        try {
            statement.bindText(1, workspaceId)
            if (!statement.step()) return@createMaybe null
            fun text(column: String): String? {
                val index = getColumnIndexOrThrow(statement, column)
                return if (statement.isNull(index)) null else statement.getText(index)
            }
            fun long(column: String): Long = statement.getLong(getColumnIndexOrThrow(statement, column))
            val themeColorIndex = getColumnIndexOrThrow(statement, "theme_color")
            BusinessCardDTO(
                uuid = text("uuid")!!,
                workspaceId = text("workspace_id")!!,
                mode = Mode.valueOf(text("mode")!!),
                slug = text("slug"),
                token = text("token"),
                fullName = text("full_name"),
                businessName = text("business_name"),
                businessDescription = text("business_description"),
                jobTitle = text("job_title"),
                address = text("address"),
                logoUri = text("logo_uri"),
                backgroundUri = text("background_uri"),
                email = text("email"),
                websites = websitesConverter.fromJson(text("websites")),
                smsMessage = text("sms_message"),
                language = text("language"),
                themeColor = if (statement.isNull(themeColorIndex)) null else statement.getLong(themeColorIndex).toInt(),
                phones = phonesConverter.fromJson(text("phones")),
                openingHours = openingHoursConverter.fromJson(text("opening_hours")),
                networks = networksConverter.fromJson(text("social_networks")),
                pendingAction = text("pending_action"),
                createdAt = long("created_at"),
                updatedAt = long("updated_at"),
                isShowWhatsApp = long("is_show_whatsapp") != 0L
            )
        } finally {
            statement.close()
        }
    }

    override fun saveToken(workspaceId: String, token: String): Completable =
        write("UPDATE business_card SET token = ? WHERE workspace_id = ?", token, workspaceId)

    override fun saveTokenWithMode(workspaceId: String, token: String, mode: Mode): Completable =
        write("UPDATE business_card SET token = ?, mode = ? WHERE workspace_id = ?", token, mode.name, workspaceId)

    override fun updateUrl(workspaceId: String, url: String): Completable =
        write("UPDATE business_card SET slug = ? WHERE workspace_id = ?", url, workspaceId)

    // Sets the card's url only where it has none yet.
    override fun insertUrl(workspaceId: String, url: String): Completable =
        write("UPDATE business_card SET slug = ? WHERE workspace_id = ? AND slug IS NULL", url, workspaceId)

    override fun delete(workspaceId: String): Completable =
        write("DELETE FROM business_card WHERE workspace_id = ?", workspaceId)

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM business_card") }
    }

    companion object {
        /** Room asks only for provided converters; this class makes its own. */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
