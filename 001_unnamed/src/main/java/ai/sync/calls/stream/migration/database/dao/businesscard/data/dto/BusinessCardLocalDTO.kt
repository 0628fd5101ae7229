package ai.sync.calls.stream.migration.database.dao.businesscard.data.dto

import ai.sync.calls.businesscard.data.Mode
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * DTO для хранения данных бизнес‑карты в БД.
 * Содержит поля, описывающие локальное состояние и структуру таблицы.
 */

@Entity(tableName = "business_cards")
data class BusinessCardLocalDTO(
    @PrimaryKey
    val id: Int,
    val mode: Mode,
    val slug: String?,
    val token: String?,
    @ColumnInfo(name = "fullName")
    val fullName: String?,
    @ColumnInfo(name = "businessName")
    val businessName: String?,
    @ColumnInfo(name = "businessDescription")
    val businessDescription: String?,
    @ColumnInfo(name = "jobTitle")
    val jobTitle: String?,
    val address: String?,
    @ColumnInfo(name = "logoUri")
    val logoUri: String?,
    @ColumnInfo(name = "backgroundUri")
    val backgroundUri: String?,
    val email: String?,
    val websites: List<String>?,
    @ColumnInfo(name = "smsMessage")
    val smsMessage: String?,
    val language: String?,
    @ColumnInfo(name = "themeColor")
    val themeColor: Int?,
    val phones: List<Any>?,
    @ColumnInfo(name = "openingHours")
    val openingHours: List<Any>?,
    val networks: List<Any>?,
    @ColumnInfo(name = "pendingAction")
    val pendingAction: String?,
)
