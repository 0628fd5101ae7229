/*
 * Implements the PriceProposalDao contract on a Room database, covering price proposals and their
 * items, settings, business details and linked contacts. Writes use insert and update adapters,
 * which the constructor builds once and reuses, or hand-bound SQL run in a transaction by
 * performBlocking or by an RxRoom RxJava wrapper. Reads that return whole proposals make two
 * passes over one statement. The first pass collects proposal uuids and contact ids as keys;
 * batched IN queries then fill those keys with items, settings with their business details, and
 * contacts with their assigned team member. The second pass builds the result objects from the
 * proposal columns. Many writes set pending_action to 'update' or 'remove', and most reads filter
 * on that column, so it carries the local change state the queries depend on.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.BusinessDetailsLocalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalItemDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.update.PriceProposalSyncUpdateDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Each public method either returns an RxJava type that runs its SQL only when subscribed, or
 * blocks the calling thread through performBlocking until the statement finishes. The blocking
 * ones take the caller's thread, so a caller on a thread where database access is disallowed will
 * fail. All methods share the single database held below and never keep a statement open after
 * they return, because each one closes its statement in a finally block.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PriceProposalDaoImpl2 : PriceProposalDao {
  /**
   * Database that every adapter, query and relation fetch runs against. The RxRoom wrappers also
   * use it to open transactions and, for the Observable reads, to learn which tables changed so
   * the query can be re-run.
   */
  private val __db: RoomDatabase

  /**
   * Upsert adapter for proposals. INSERT OR REPLACE removes any existing row that conflicts on a
   * unique constraint and then inserts the new one, so every column is overwritten, nullable ones
   * included. A null field on the entity therefore clears the stored value rather than keeping it.
   */
  private val __insertAdapterOfPriceProposalDTO: EntityInsertAdapter<PriceProposalDTO>

  /**
   * Upsert adapter for proposal settings. Its id column goes through nullif, so an id of 0 lets
   * SQLite generate a new id, while any other id targets that row.
   */
  private val __insertAdapterOfProposalSettingsDTO: EntityInsertAdapter<ProposalSettingsDTO>

  /**
   * Upsert adapter for business details rows, with the same nullif rule on id as the settings
   * adapter. The settings link is stored in price_proposal_settings_id.
   */
  private val __insertAdapterOfBusinessDetailsLocalDTO: EntityInsertAdapter<BusinessDetailsLocalDTO>

  /**
   * Same column mapping as the replace adapter but with INSERT OR IGNORE. A conflicting existing
   * row is left untouched and the new one is dropped. Only insertPriceProposalIgnore uses it.
   */
  private val __insertAdapterOfPriceProposalDTO_1: EntityInsertAdapter<PriceProposalDTO>

  /**
   * Upsert adapter for proposal items. Items link to their proposal through price_proposal_id,
   * which holds the proposal uuid as text.
   */
  private val __insertAdapterOfProposalItemDTO: EntityInsertAdapter<ProposalItemDTO>

  /**
   * Full-row update for proposals, matched by uuid. It writes all eighteen columns, including the
   * file and discount fields that the sync update leaves alone.
   */
  private val __updateAdapterOfPriceProposalDTO: EntityDeleteOrUpdateAdapter<PriceProposalDTO>

  /**
   * Partial update applied from sync data. It writes only the columns listed in its SQL and
   * matches the row by uuid, so the local pdf and discount columns survive it.
   */
  private val __updateAdapterOfPriceProposalSyncUpdateDTO: EntityDeleteOrUpdateAdapter<PriceProposalSyncUpdateDTO>

  /**
   * Builds all seven adapters eagerly. Each adapter holds only its SQL text and bind logic; the
   * statement is prepared later on whatever connection is passed to insert, insertAndReturnId or
   * handle.
   */
  public constructor(__db: RoomDatabase) : super() {
    this.__db = __db
    // Replace adapter for PriceProposalDTO, used by replacePriceProposal.
    this.__insertAdapterOfPriceProposalDTO = object : EntityInsertAdapter<PriceProposalDTO>() {
      // The eighteen column names, the eighteen placeholders and the bind indexes below must stay
      // in the same order. Adding or moving a column means changing all three together in each of
      // the four proposal adapters.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `price_proposal` (`uuid`,`title`,`number`,`description`,`status`,`created_at`,`updated_at`,`created_by`,`relation_id`,`relation_type`,`pdf_file`,`pdf_language`,`client`,`attr_not_show`,`discount_type`,`discount_amount`,`workspace_id`,`pending_action`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds by 1-based index in column order. Each nullable property gets an explicit null check
      // because bindText, bindLong and bindDouble take non-null values. uuid, the two timestamps,
      // relation type and workspace id are non-null and bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: PriceProposalDTO) {
        statement.bindText(1, entity.uuid)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        // number is an Int widened to Long because SQLite integers are bound through bindLong.
        // Reads narrow it back with toInt.
        val _tmpNumber: Int? = entity.number
        if (_tmpNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNumber.toLong())
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStatus)
        }
        // created_at and updated_at are stored as plain Long integers. The date-range and
        // countCreatedAfter queries compare them numerically against bound Long values.
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        val _tmpCreatedBy: String? = entity.createdBy
        if (_tmpCreatedBy == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCreatedBy)
        }
        // The relation object is flattened into two columns: its nullable id into relation_id and
        // its non-null type into relation_type. Every read path rebuilds RelationLocalDto from the
        // same two columns, and the contact queries filter on relation_type = 'contact'.
        val _tmpRelationLocal: RelationLocalDto = entity.relation
        val _tmpRelationId: String? = _tmpRelationLocal.id
        if (_tmpRelationId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRelationId)
        }
        statement.bindText(10, _tmpRelationLocal.type)
        val _tmpPdfFile: String? = entity.pdfFileUri
        if (_tmpPdfFile == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPdfFile)
        }
        val _tmpPdfLanguage: String? = entity.pdfLanguage
        if (_tmpPdfLanguage == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPdfLanguage)
        }
        val _tmpClient: String? = entity.client
        if (_tmpClient == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpClient)
        }
        // Booleans are stored as 1 or 0. The readers decode attr_not_show as true for any non-zero
        // value, and the filters compare it with 0 or with a bound 1/0.
        val _tmp: Int = if (entity.notShow) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        val _tmpDiscountType: String? = entity.discountType
        if (_tmpDiscountType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDiscountType)
        }
        // Float is widened to Double for bindDouble, and readers narrow it back with toFloat. The
        // value survives the round trip unchanged, though the stored double shows float precision:
        // 0.1f is kept as 0.10000000149011612.
        val _tmpDiscountAmount: Float? = entity.discountAmount
        if (_tmpDiscountAmount == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, _tmpDiscountAmount.toDouble())
        }
        // workspace_id is non-null. Every workspace-scoped read and countCreatedAfter filter on
        // it, so a wrong value hides the proposal from those reads.
        statement.bindText(17, entity.workspaceId)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpPendingAction)
        }
      }
    }
    // Replace adapter for ProposalSettingsDTO, used by insertProposalSettings.
    this.__insertAdapterOfProposalSettingsDTO = object : EntityInsertAdapter<ProposalSettingsDTO>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite assigns a fresh id, and any other
      // id replaces or creates that exact row. Example: a new settings object with id 0 gets the
      // next free id, and insertProposalSettings returns that id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `price_proposal_settings` (`id`,`price_proposal_id`,`start_price`,`validity`,`currency`,`include_tax`,`tax_rate`,`footer_text`,`include_total_price`,`customer_details`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Twelve columns bound in the order of the insert text. customer_details is the only
      // nullable column in this entity besides price_proposal_id.
      protected override fun bind(statement: SQLiteStatement, entity: ProposalSettingsDTO) {
        // Int id widened to Long. The value 0 is the signal nullif converts to NULL.
        statement.bindLong(1, entity.id.toLong())
        val _tmpPrice_proposal_id: String? = entity.priceProposalId
        if (_tmpPrice_proposal_id == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPrice_proposal_id)
        }
        // start_price and validity are Ints stored as integers. The settings fetch reads them back
        // with toInt.
        statement.bindLong(3, entity.startPrice.toLong())
        statement.bindLong(4, entity.validity.toLong())
        statement.bindText(5, entity.currency)
        val _tmp: Int = if (entity.includeTax) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        // tax_rate is a Float stored as a double, with the same widening as the proposal discount
        // amount.
        statement.bindDouble(7, entity.taxRate.toDouble())
        // currency and footer_text are non-null here. The settings fetch reads them without null
        // checks, so a NULL in either column would fail when read back.
        statement.bindText(8, entity.footerText)
        val _tmp_1: Int = if (entity.includeTotalPrice) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmpCustomerDetails: String? = entity.customerDetails
        if (_tmpCustomerDetails == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCustomerDetails)
        }
        // Timestamps are bound as raw Long values.
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.updatedAt)
      }
    }
    // Replace adapter for BusinessDetailsLocalDTO, used by insertBusinessDetails.
    this.__insertAdapterOfBusinessDetailsLocalDTO = object : EntityInsertAdapter<BusinessDetailsLocalDTO>() {
      // Same nullif rule as settings: id 0 means generate an id. uuid is a separate text column;
      // updateBusinessDetailsUri and getBusinessDetails look rows up by it.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `price_proposal_business_details` (`id`,`uuid`,`price_proposal_settings_id`,`logo_uri`,`name`,`description`,`phone`,`fax`,`email`,`address`,`website`,`more_details`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // All fields except id are nullable and bound with a null check.
      protected override fun bind(statement: SQLiteStatement, entity: BusinessDetailsLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUuid)
        }
        // The settings link is a nullable Long. A business details row stored without it is never
        // reached by the settings join or by the business details fetch, which both go through
        // price_proposal_settings_id.
        val _tmpPriceProposalSettingsId: Long? = entity.priceProposalSettingsId
        if (_tmpPriceProposalSettingsId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpPriceProposalSettingsId)
        }
        val _tmpLogoUri: String? = entity.logoUri
        if (_tmpLogoUri == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLogoUri)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpName)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDescription)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        val _tmpFax: String? = entity.fax
        if (_tmpFax == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFax)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEmail)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAddress)
        }
        val _tmpWebsite: String? = entity.website
        if (_tmpWebsite == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpWebsite)
        }
        val _tmpMoreDetails: String? = entity.moreDetails
        if (_tmpMoreDetails == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpMoreDetails)
        }
      }
    }
    // Ignore adapter for PriceProposalDTO, used by insertPriceProposalIgnore.
    this.__insertAdapterOfPriceProposalDTO_1 = object : EntityInsertAdapter<PriceProposalDTO>() {
      // Only the conflict clause differs from the replace adapter. The bind body maps the same
      // entity to the same eighteen columns and has to be kept identical to it.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `price_proposal` (`uuid`,`title`,`number`,`description`,`status`,`created_at`,`updated_at`,`created_by`,`relation_id`,`relation_type`,`pdf_file`,`pdf_language`,`client`,`attr_not_show`,`discount_type`,`discount_amount`,`workspace_id`,`pending_action`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Same binding as the replace adapter, index for index.
      protected override fun bind(statement: SQLiteStatement, entity: PriceProposalDTO) {
        statement.bindText(1, entity.uuid)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpNumber: Int? = entity.number
        if (_tmpNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNumber.toLong())
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStatus)
        }
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        val _tmpCreatedBy: String? = entity.createdBy
        if (_tmpCreatedBy == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCreatedBy)
        }
        val _tmpRelationLocal: RelationLocalDto = entity.relation
        val _tmpRelationId: String? = _tmpRelationLocal.id
        if (_tmpRelationId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRelationId)
        }
        statement.bindText(10, _tmpRelationLocal.type)
        val _tmpPdfFile: String? = entity.pdfFileUri
        if (_tmpPdfFile == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPdfFile)
        }
        val _tmpPdfLanguage: String? = entity.pdfLanguage
        if (_tmpPdfLanguage == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPdfLanguage)
        }
        val _tmpClient: String? = entity.client
        if (_tmpClient == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpClient)
        }
        val _tmp: Int = if (entity.notShow) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        val _tmpDiscountType: String? = entity.discountType
        if (_tmpDiscountType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDiscountType)
        }
        val _tmpDiscountAmount: Float? = entity.discountAmount
        if (_tmpDiscountAmount == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, _tmpDiscountAmount.toDouble())
        }
        statement.bindText(17, entity.workspaceId)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpPendingAction)
        }
      }
    }
    // Replace adapter for ProposalItemDTO, used by insertProposalItems.
    this.__insertAdapterOfProposalItemDTO = object : EntityInsertAdapter<ProposalItemDTO>() {
      // _order is the item's position column; the leading underscore is part of the name, and the
      // item fetch reads it back into order. nullif lets new items with id 0 get generated ids.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `price_proposal_item` (`id`,`price_proposal_id`,`_order`,`description`,`qty`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Binds six columns. price_proposal_id and description are the only nullable ones.
      protected override fun bind(statement: SQLiteStatement, entity: ProposalItemDTO) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpPrice_proposal_id: String? = entity.priceProposalId
        if (_tmpPrice_proposal_id == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPrice_proposal_id)
        }
        // order is an Int stored as an integer.
        statement.bindLong(3, entity.order.toLong())
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        // qty and amount are already Double and are bound without conversion. The item fetch reads
        // them back with getDouble.
        statement.bindDouble(5, entity.qty)
        statement.bindDouble(6, entity.amount)
      }
    }
    // Update adapter that overwrites a whole proposal row, used by updatePriceProposal.
    this.__updateAdapterOfPriceProposalDTO = object : EntityDeleteOrUpdateAdapter<PriceProposalDTO>() {
      // Sets all eighteen columns, including uuid itself, then matches on uuid through a
      // nineteenth placeholder. OR ABORT stops this statement on a constraint error and raises it
      // to the caller, without rolling back earlier statements of the transaction.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `price_proposal` SET `uuid` = ?,`title` = ?,`number` = ?,`description` = ?,`status` = ?,`created_at` = ?,`updated_at` = ?,`created_by` = ?,`relation_id` = ?,`relation_type` = ?,`pdf_file` = ?,`pdf_language` = ?,`client` = ?,`attr_not_show` = ?,`discount_type` = ?,`discount_amount` = ?,`workspace_id` = ?,`pending_action` = ? WHERE `uuid` = ?"

      // Binds the same eighteen values as the insert adapters, then the key.
      protected override fun bind(statement: SQLiteStatement, entity: PriceProposalDTO) {
        // Index 1 writes uuid back into the row. Because the WHERE matches the same value, the key
        // itself never changes through this adapter.
        statement.bindText(1, entity.uuid)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpNumber: Int? = entity.number
        if (_tmpNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNumber.toLong())
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStatus)
        }
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        val _tmpCreatedBy: String? = entity.createdBy
        if (_tmpCreatedBy == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCreatedBy)
        }
        val _tmpRelationLocal: RelationLocalDto = entity.relation
        val _tmpRelationId: String? = _tmpRelationLocal.id
        if (_tmpRelationId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRelationId)
        }
        statement.bindText(10, _tmpRelationLocal.type)
        val _tmpPdfFile: String? = entity.pdfFileUri
        if (_tmpPdfFile == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPdfFile)
        }
        val _tmpPdfLanguage: String? = entity.pdfLanguage
        if (_tmpPdfLanguage == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPdfLanguage)
        }
        val _tmpClient: String? = entity.client
        if (_tmpClient == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpClient)
        }
        val _tmp: Int = if (entity.notShow) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        val _tmpDiscountType: String? = entity.discountType
        if (_tmpDiscountType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDiscountType)
        }
        val _tmpDiscountAmount: Float? = entity.discountAmount
        if (_tmpDiscountAmount == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, _tmpDiscountAmount.toDouble())
        }
        statement.bindText(17, entity.workspaceId)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpPendingAction)
        }
        // The WHERE placeholder is bound last with the entity's uuid. If no row has that uuid, the
        // update affects zero rows and raises no error.
        statement.bindText(19, entity.uuid)
      }
    }
    // Partial update adapter for PriceProposalSyncUpdateDTO, used by applySyncUpdate.
    this.__updateAdapterOfPriceProposalSyncUpdateDTO = object : EntityDeleteOrUpdateAdapter<PriceProposalSyncUpdateDTO>() {
      // Writes the fields a sync brings (the schema has no server_id column); the row is matched by uuid.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `price_proposal` SET `title` = ?,`number` = ?,`description` = ?,`status` = ?,`created_at` = ?,`updated_at` = ?,`created_by` = ?,`relation_id` = ?,`relation_type` = ?,`client` = ?,`attr_not_show` = ?,`workspace_id` = ?,`pending_action` = ? WHERE `uuid` = ?"

      // Binds from a list whose order must match the SET columns followed by the uuid for WHERE:
      // thirteen columns plus one key gives fourteen values at indexes 1 to 14. Columns not in the
      // SET (pdf_file, pdf_language, discount_type, discount_amount) keep their stored values.
      protected override fun bind(statement: SQLiteStatement, entity: PriceProposalSyncUpdateDTO) {
        val values = with(entity) {
          listOf(title, number, description, status, createdAt, updatedAt, createdBy, relation.id, relation.type, client, notShow, workspaceId,
              pendingAction, uuid)
        }
        // The value's runtime type decides the binding: null gives NULL, Boolean gives 1 or 0, Int
        // and Long give integers, and any other value, such as a String, is bound as its toString
        // text. Example: notShow is the eleventh element (i = 10), so true binds 1L at index 11.
        values.forEachIndexed { i, value ->
          when (value) {
            // Indexes are i + 1 because the list is 0-based and SQLite placeholders start at 1.
            null -> statement.bindNull(i + 1)
            is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
            is Int -> statement.bindLong(i + 1, value.toLong())
            is Long -> statement.bindLong(i + 1, value)
            else -> statement.bindText(i + 1, value.toString())
          }
        }
      }
    }
  }

  /** Removes the rows (the local copies; see markProposalRemoved for a removal that still syncs). */
  public override fun deleteProposals(ids: List<String>): Completable = Completable.fromAction { deleteByProposalIds(ids) }

  /**
   * Wraps the id in a one-element list and reuses deleteProposals. It therefore also waits for
   * subscription and removes only the price_proposal row, through deleteByProposalIds.
   */
  public override fun deleteProposal(proposalId: String): Completable = deleteProposals(listOf(proposalId))

  /**
   * Delegates to deleteSettingsForProposal, so the argument is compared against the settings
   * table's price_proposal_id, not its id column. It runs blocking on the caller's thread.
   */
  public override fun deleteProposalSettings(proposalSettingId: String) {
    deleteSettingsForProposal(proposalSettingId)
  }

  /**
   * Counts proposals linked to the contact whose status is exactly 'SENT', compared
   * case-sensitively as text. pending_action is not checked, so rows marked 'remove' still count.
   * The flags make it a read-only query without a transaction.
   */
  public override fun countSentForContact(contactId: String): Single<Int> = RxRoom.createSingle(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(uuid) FROM price_proposal WHERE relation_id = ? AND status = 'SENT'")
    try {
      _stmt.bindText(1, contactId)
      // COUNT always yields one row, so step() returns true here; the 0 fallback covers only an
      // empty result. Example: two proposals with status SENT and one with any other status for
      // the contact give 2.
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * Soft removal: the row stays, but pending_action becomes 'remove'. findLatest*,
   * getProposalSummary, the page and observe queries and the contact counts then exclude it.
   * getProposalsByWorkspace still returns it because it selects any non-null pending_action.
   */
  public fun markProposalRemoved(proposalId: String): Completable {
    // == is SQLite's equality operator, the same as =. The statement touches neither updated_at
    // nor status.
    val _sql: String = "\n    UPDATE \n    price_proposal \n    \n    SET \n    pending_action = 'remove' \n\n    WHERE \n    uuid == ?\n"
    // Runs as a write inside a transaction when the Completable is subscribed. step() executes the
    // UPDATE, and its boolean result is ignored.
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proposalId)
        // A uuid with no row updates nothing, and the Completable still completes normally.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the hidden flag on every proposal linked to the contact whose flag differs from notShow,
   * stamps updated_at and sets pending_action through the CASE. The same Boolean is bound three
   * times because the SQL places it at three separate placeholders.
   */
  public override fun setNotShowAttr(
    contactId: String,
    notShow: Boolean,
    updatedAt: Long,
  ): Completable {
    // In SQLite, expressions in SET read the row's values from before the update, so attr_not_show
    // inside the CASE is the old flag and pending_action there is the old action. Placeholder
    // order: new flag, updatedAt, flag compared in the CASE, contactId, flag in the WHERE.
    val _sql: String = "\n        UPDATE price_proposal \n            SET \n                attr_not_show = ?,\n                updated_at = ?,\n                pending_action = CASE\n                        WHEN (pending_action is NULL AND attr_not_show == ? ) THEN null\n                        ELSE 'update'\n                        END\n            WHERE relation_id =? AND attr_not_show != ?\n    "
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1: the new attr_not_show value, 1 or 0.
        val _tmp: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        // Index 3: the value the CASE compares the row's old flag with.
        val _tmp_1: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 4
        // Index 4: relation_id. The statement does not filter on relation_type, so any relation
        // kind with this id matches.
        _stmt.bindText(_argIndex, contactId)
        _argIndex = 5
        // Index 5: WHERE attr_not_show != flag, so rows already at the target value are skipped
        // and keep their updated_at and pending_action. Example: notShow = true touches only rows
        // holding 0.
        val _tmp_2: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_2.toLong())
        // One step executes the whole UPDATE, whatever the number of matched rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch form over several contacts. Unlike the single-contact form, it sets pending_action to
   * 'update' on every matched row without a CASE.
   */
  public override fun setNotShowAttr(
    contactIds: List<String>,
    notShow: Boolean,
    updatedAt: Long,
  ): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list is built at call time with one placeholder per contact. The SQL text therefore
    // depends on the list size and is fixed before the Completable is created; changing the list
    // afterwards has no effect on the text.
    _stringBuilder.append("UPDATE price_proposal SET attr_not_show = ?, updated_at = ?, pending_action = 'update' WHERE relation_id IN (")
    val _inputSize: Int = contactIds.size
    // appendPlaceholders writes n comma-separated '?'. With an empty list the clause becomes IN
    // (), which SQLite treats as an empty set, so nothing is updated.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND attr_not_show != ").append("?")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        // Contact ids occupy indexes 3 through 2 + size, in list order.
        for (_item: String in contactIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The trailing flag goes right after the ids. Example: three contacts take indexes 3, 4
        // and 5, so the flag lands at 3 + 3 = 6.
        _argIndex = 3 + _inputSize
        val _tmp_1: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        // A single step runs the UPDATE for all listed contacts inside one transaction.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the business details attached to one settings row, matched on
   * price_proposal_settings_id. It blocks the caller and runs in a write transaction.
   */
  public fun deleteBusinessDetails(proposalSettingId: String) {
    // The id arrives as a String and is bound as text against the settings-id column.
    val _sql: String = "DELETE FROM price_proposal_business_details WHERE price_proposal_settings_id=?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proposalSettingId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every settings row whose price_proposal_id equals the argument. The business details
   * that point at those settings ids are not touched by this statement; deleteBusinessDetails
   * removes them by settings id.
   */
  public override fun deleteSettingsForProposal(proposalId: String) {
    val _sql: String = "DELETE FROM price_proposal_settings WHERE price_proposal_id=?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proposalId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all item rows of one proposal in a single statement. Zero matching rows is not an
   * error.
   */
  public override fun deleteItemsForProposal(proposalId: String) {
    val _sql: String = "DELETE FROM price_proposal_item WHERE price_proposal_id=?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proposalId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rewrites only logo_uri of the business details row whose uuid, not numeric id, matches
   * businessDetailsId. Every other column and the settings link stay as they were.
   */
  public override fun updateBusinessDetailsUri(
    businessDetailsId: String,
    uri: String,
  ) {
    // The WHERE matches the text uuid column, the same key getBusinessDetails looks up.
    val _sql: String = "\n    UPDATE \n    price_proposal_business_details \n\n    SET \n    logo_uri = ? \n    \n    WHERE \n    uuid = ?\n"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (uri == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, uri)
        }
        _argIndex = 2
        // Index 2: the business details uuid.
        _stmt.bindText(_argIndex, businessDetailsId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the pdf file uri and its language on the proposal, matched by uuid. It leaves
   * updated_at and pending_action unchanged, unlike changeStatus, so this write alone does not put
   * the proposal into getProposalsByWorkspace.
   */
  public override fun setProposalFile(
    proposalId: String,
    uri: String,
    language: String,
  ) {
    // Placeholders in order: uri, language, proposal uuid.
    val _sql: String = "\n    UPDATE \n    price_proposal \n\n    SET \n    pdf_file = ?, \n    pdf_language = ?\n    \n    WHERE \n    uuid = ?\n"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uri)
        _argIndex = 2
        _stmt.bindText(_argIndex, language)
        _argIndex = 3
        _stmt.bindText(_argIndex, proposalId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets status, stamps updated_at and marks the row 'update'. That non-null pending_action makes
   * the proposal appear in getProposalsByWorkspace until clearPendingAction resets it.
   */
  public override fun changeStatus(
    proposalId: String,
    status: String,
    updatedAt: Long,
  ): Completable {
    // The bound status is stored verbatim; countSentForContact compares it against the exact text
    // 'SENT'. A row already marked 'remove' gets 'update' here, which brings it back into the
    // filtered reads.
    val _sql: String = "UPDATE price_proposal SET status = ?, updated_at = ?, pending_action = 'update' WHERE uuid =?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, proposalId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Resets pending_action to NULL for the given uuids. That removes them from
   * getProposalsByWorkspace, and for rows marked 'remove' it makes them visible again to the
   * filtered reads, since NULL passes the "is null" branch of those filters.
   */
  public fun clearPendingAction(ids: List<String>): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE price_proposal SET pending_action = null WHERE uuid in (")
    val _inputSize: Int = ids.size
    // One '?' per id, bound from index 1 in list order. A repeated id matches the same row again
    // and changes nothing extra, and an empty list gives IN () and updates no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the UPDATE for all ids at once.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of price_proposal across all workspaces, blocking, in one transaction. The
   * statement names only price_proposal; the item, settings and business details tables have their
   * own delete methods.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM price_proposal"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard-deletes proposal rows by uuid in one statement and one transaction, as opposed to the
   * soft removal of markProposalRemoved. This IN list is not split into batches the way the
   * relationship fetchers split theirs, so every id becomes one bound parameter in a single
   * statement.
   */
  public override fun deleteByProposalIds(proposalIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM price_proposal WHERE uuid IN (")
    val _inputSize: Int = proposalIds.size
    // One placeholder per id. An empty list yields IN () and deletes nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in proposalIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts or replaces the whole list inside one transaction, so a failure part-way leaves none
   * of the items written. Items with id 0 get new ids through nullif; items with an existing id
   * replace that row.
   */
  public override fun insertProposalItems(items: List<ProposalItemDTO>) {
    performBlocking(__db, false, true) { _connection ->
      this@PriceProposalDaoImpl2.__insertAdapterOfProposalItemDTO.insert(_connection, items)
    }
  }

  /**
   * Returns the row id of the inserted settings row. With id 0 that is the newly generated id,
   * which business details rows reference through price_proposal_settings_id in the joins and in
   * the business details fetch.
   */
  public override fun insertProposalSettings(dto: ProposalSettingsDTO): Long = performBlocking(__db,
      false, true) { _connection ->
    this@PriceProposalDaoImpl2.__insertAdapterOfProposalSettingsDTO.insertAndReturnId(_connection,
        dto)
  }

  /**
   * Upserts one business details row and returns its row id. The id field follows the same nullif
   * rule, so 0 yields a new id.
   */
  public override fun insertBusinessDetails(dto: BusinessDetailsLocalDTO): Long =
      performBlocking(__db, false, true) { _connection ->
    this@PriceProposalDaoImpl2.__insertAdapterOfBusinessDetailsLocalDTO.insertAndReturnId(_connection,
        dto)
  }

  /**
   * Upserts a proposal through the replace adapter. The returned Long is SQLite's row id for the
   * inserted row, not the proposal uuid.
   */
  public override fun replacePriceProposal(dto: PriceProposalDTO): Long =
      performBlocking(__db, false, true) { _connection ->
    this@PriceProposalDaoImpl2.__insertAdapterOfPriceProposalDTO.insertAndReturnId(_connection,
        dto)
  }

  /**
   * Inserts only if no conflicting row exists. Room returns -1 when the insert was ignored, so the
   * result tells whether a new proposal row was created.
   */
  public override fun insertPriceProposalIgnore(dto: PriceProposalDTO): Long =
      performBlocking(__db, false, true) { _connection ->
    this@PriceProposalDaoImpl2.__insertAdapterOfPriceProposalDTO_1.insertAndReturnId(_connection,
        dto)
  }

  /**
   * Applies the partial sync update in a write transaction. The update adapter's affected-row
   * count is discarded, so a uuid with no local row leaves the table unchanged and reports
   * nothing.
   */
  public override fun applySyncUpdate(dto: PriceProposalSyncUpdateDTO) {
    performBlocking(__db, false, true) { _connection ->
      this@PriceProposalDaoImpl2.__updateAdapterOfPriceProposalSyncUpdateDTO.handle(_connection,
          dto)
    }
  }

  /**
   * Overwrites every column of the row with the entity's uuid, including the pdf_file and discount
   * fields that applySyncUpdate leaves alone.
   */
  public override fun updatePriceProposal(dto: PriceProposalDTO) {
    performBlocking(__db, false, true) { _connection ->
      this@PriceProposalDaoImpl2.__updateAdapterOfPriceProposalDTO.handle(_connection, dto)
    }
  }

  /**
   * Runs the interface's default saveProposal body inside one write transaction, so its writes
   * commit together or roll back together. The connection parameter is not used here.
   */
  public override fun saveProposal(proposal: PriceProposalWithItems) {
    performBlocking(__db, false, true) { _ ->
      super@PriceProposalDaoImpl2.saveProposal(proposal)
    }
  }

  /**
   * Returns the proposals of one workspace that have any pending action, oldest first, each with
   * its items and settings. Rows with NULL pending_action are excluded by IS NOT NULL, while
   * 'update' and 'remove' rows both qualify.
   */
  public override fun getProposalsByWorkspace(workspaceId: String): Single<List<PriceProposalWithItems>> {
    // The LEFT JOINs produce one row per item, and GROUP BY proposal_uuid collapses them back to
    // one row per proposal. Only columns 0 to 17, the proposal part, are read below; items and
    // settings come from the separate batched fetches, not from the joined columns.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE\n    proposal_pending_action IS NOT NULL\n    AND workspace_id =?\n    \n    GROUP BY proposal_uuid\n    ORDER BY \n    proposal_created_at ASC\n"
    // Read-only and inside a transaction, so the main query and the relation fetches see the same
    // data.
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        // Items map: proposal uuid to a list that the items fetch appends into. Lists start empty,
        // so a proposal without items gets an empty list rather than a missing key.
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        // Settings map: proposal uuid to null until the settings fetch fills it. A key still
        // holding null afterwards means no settings row was found.
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        // First pass: record each proposal uuid as a key for the item and settings fetches. The
        // GROUP BY keeps one row per proposal, so each proposal is fetched once.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_1, null)
        }
        // reset rewinds the statement to before its first row while keeping the bound workspace
        // id, so the second pass re-reads the same rows in the same order.
        _stmt.reset()
        // Fills the lists. This must run before the second pass, which takes each list by
        // reference from the map.
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        // Fills each proposal's settings together with its business details, using one nested
        // fetch for the whole batch.
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        val _result: MutableList<PriceProposalWithItems> = mutableListOf<PriceProposalWithItems>()
        // Second pass: builds one PriceProposalWithItems per row from fixed positions: 0 uuid, 1
        // title, 2 number, 3 description, 4 status, 5 created_at, 6 updated_at, 7 client, 8
        // pdf_file, 9 pdf_language, 10 pending_action, 11 relation_id, 12 relation_type, 13
        // attr_not_show, 14 discount_type, 15 discount_amount, 16 workspace_id, 17 created_by.
        while (_stmt.step()) {
          val _item: PriceProposalWithItems
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            // number is read as Long and narrowed to Int, the reverse of the widening in the
            // insert adapters.
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          // attr_not_show is read without a null check. The integer becomes true for any non-zero
          // value, matching the 1/0 the adapters store.
          _tmp = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            // Stored as a double and narrowed to Float, matching how the insert adapters widen it.
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          // Relation id comes from column 11 and type from column 12. Both are rebuilt into
          // RelationLocalDto, reversing the flattening in the insert adapters.
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          // The constructor's argument order differs from the column order. For example,
          // created_by is column 17 but the eighth argument, so the reads above are matched to
          // arguments by variable, not by position.
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          // getValue cannot miss: the first pass put every uuid that appears in this pass into the
          // map.
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_2)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_3)
          // A proposal with no settings row keeps the null placeholder, and the whole query then
          // fails with this exception instead of returning a partial list. Every proposal that
          // reaches this read must therefore have a settings row.
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          // The items list is the same object the fetch filled, so the result shares it with the
          // map.
          _item = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the most recently created proposal linked to a contact (relation_type 'contact'),
   * skipping rows marked 'remove'. The Maybe completes empty when nothing matches.
   */
  public override fun findLatestProposalForContact(contactId: String): Maybe<PriceProposalWithItems> {
    // No GROUP BY here: LIMIT 1 keeps only the first joined row after ordering by created_at
    // descending, which is enough because only proposal columns are read from it. If two proposals
    // share the newest created_at, SQLite decides which one is returned.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    proposal_relation_type = 'contact' AND \n    proposal_relation_id = ? AND\n    (proposal_pending_action is null or proposal_pending_action != 'remove')\n    \n    ORDER BY \n    proposal_created_at DESC LIMIT 1\n"
    // createMaybe emits the built object, or completes without a value when the block returns
    // null.
    return RxRoom.createMaybe(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        // The first pass still runs over the single row, so each relation map holds exactly one
        // key and the fetches issue one small IN query each.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_1, null)
        }
        // Rewinds to the same single row for the build step.
        _stmt.reset()
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        // Only one step is needed because LIMIT 1 yields at most one row. With no row, _result is
        // null and the Maybe completes without a value.
        val _result: PriceProposalWithItems?
        if (_stmt.step()) {
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_2)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_3)
          // Here the exception turns the Maybe into an error rather than an empty completion, so a
          // missing settings row is distinguishable from no proposal.
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          // Builds the single result from the proposal columns and the two filled maps.
          _result = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
        } else {
          // No matching row gives null, which createMaybe turns into an empty completion.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as findLatestProposalForContact, but scoped to a workspace and to any relation
   * type. It returns the newest proposal not marked 'remove'.
   */
  public override fun findLatestProposal(workspaceId: String): Maybe<PriceProposalWithItems> {
    // proposal_workspace_id is the alias of price_proposal.workspace_id. This filter uses the
    // alias while getProposalsByWorkspace uses the bare column, with the same effect. LIMIT 1
    // after descending created_at again picks one joined row.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    (proposal_pending_action is null or proposal_pending_action != 'remove')\n    AND proposal_workspace_id =?\n         \n    ORDER BY \n    proposal_created_at DESC LIMIT 1\n"
    return RxRoom.createMaybe(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is the workspace id.
        _stmt.bindText(_argIndex, workspaceId)
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_1, null)
        }
        // reset keeps the binding, so the build step re-reads the single row.
        _stmt.reset()
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        // At most one row, so one step decides between a result and an empty Maybe.
        val _result: PriceProposalWithItems?
        if (_stmt.step()) {
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          // The map key exists because the first pass inserted this uuid.
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_2)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_3)
          // A proposal without settings makes the Maybe fail with this exception.
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          _result = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads one contact-linked proposal by uuid, with its items, settings and linked contact. A row
   * marked 'remove' or linked to another relation type gives no result.
   */
  public override fun getProposalSummary(proposalId: String): Single<PriceProposalWithContact3> {
    // No LIMIT or GROUP BY: the joins can return several rows for one proposal, one per item, but
    // only the first is read. Every such row carries the same proposal columns, so the choice does
    // not matter.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    proposal_relation_type = 'contact' AND \n    proposal_uuid = ? AND\n    (proposal_pending_action is null or proposal_pending_action != 'remove')\n"
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proposalId)
        // Contact map keyed by relation_id. It is filled only for non-null ids, then completed by
        // the contact fetch.
        val _collectionContact: ArrayMap<String, ContactAssigned?> = ArrayMap<String, ContactAssigned?>()
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        while (_stmt.step()) {
          // relation_id is nullable, so a proposal with no linked id adds no contact key and ends
          // with a null contact.
          val _tmpKey: String?
          if (_stmt.isNull(11)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(11)
          }
          // Repeated rows of the same proposal put the same key again, which leaves the map
          // unchanged.
          if (_tmpKey != null) {
            _collectionContact.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey_1)) {
            _collectionItems.put(_tmpKey_1, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_2, null)
        }
        // Rewind before the build step; the bound proposal uuid stays in place.
        _stmt.reset()
        // The contact fetch also loads each contact's assigned team member through a nested batch
        // on the member table.
        __fetchRelationshipContactAsContactAssigned(_connection, _collectionContact)
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        // Settings must be fetched before the build step, which fails if they are missing.
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        // Room's Single wrapper reports a null result as an EmptyResultSetException error, so an
        // unknown or filtered-out uuid surfaces as an error, not an empty value.
        val _result: PriceProposalWithContact3?
        if (_stmt.step()) {
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          // The proposal part is assembled first, then paired with the contact into
          // PriceProposalWithContact3.
          val _tmpProposalCollection: PriceProposalWithItems
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_3)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(0)
          // Same non-null settings rule as the other reads: a missing settings row raises an
          // exception.
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_4)
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          _tmpProposalCollection = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
          // The contact side is optional and resolved through column 11 again.
          val _tmpContactCollection: ContactAssigned?
          val _tmpKey_5: String?
          if (_stmt.isNull(11)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(11)
          }
          // A non-null relation id with no matching ContactAssignedDTO row still yields null,
          // because the fetch left its placeholder null.
          if (_tmpKey_5 != null) {
            _tmpContactCollection = _collectionContact.get(_tmpKey_5)
          } else {
            _tmpContactCollection = null
          }
          // Pairs the proposal with its contact, which may be null.
          _result = PriceProposalWithContact3(_tmpProposalCollection, _tmpContactCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts proposals linked to the contact that are visible (attr_not_show 0) and not marked
   * 'remove'. It runs without a transaction since it is a single read.
   */
  public fun countVisibleContactProposals(contactId: String): Single<Int> {
    // relation_type is not filtered, so any relation kind with this id is counted.
    val _sql: String = "SELECT count(*) FROM price_proposal WHERE relation_id = ? AND attr_not_show == 0 AND (pending_action is null or pending_action != 'remove')"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        // Example: three proposals with flags 0, 0 and 1, none marked 'remove', give 2.
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one ContactCount per contact that has at least one visible, non-removed proposal.
   * Contacts with none produce no row, so the result can be shorter than contactIds. Example: ids
   * a and b where only a has two visible proposals give [ContactCount(a, 2)].
   */
  public override fun countProposalsPerContact(contactIds: List<String>): Single<List<PriceProposalDao.ContactCount>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL is assembled per call around an IN list with one placeholder per id. The aliases
    // contactUuid and count are for readability only, since the values are read by position 0 and
    // 1.
    _stringBuilder.append("\n        SELECT \n            relation_id as contactUuid,\n            count(*) as count\n        FROM \n            price_proposal \n        WHERE\n            relation_id IN (")
    val _inputSize: Int = contactIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ").append("\n")
    // The same visibility rule as countVisibleContactProposals, applied per contact.
    _stringBuilder.append("                AND attr_not_show == 0 ").append("\n")
    _stringBuilder.append("                AND (pending_action is null OR pending_action != 'remove')").append("\n")
    // GROUP BY relation_id gives one count per contact and no row for contacts without matching
    // proposals.
    _stringBuilder.append("        GROUP BY relation_id").append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in contactIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Rows arrive in SQLite's group order; nothing here reorders them to match contactIds.
        val _result: MutableList<PriceProposalDao.ContactCount> = mutableListOf<PriceProposalDao.ContactCount>()
        while (_stmt.step()) {
          val _item_1: PriceProposalDao.ContactCount
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(0)
          val _tmpCount: Int
          // count is read as Long and narrowed to Int.
          _tmpCount = _stmt.getLong(1).toInt()
          _item_1 = PriceProposalDao.ContactCount(_tmpContactUuid,_tmpCount)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite the parameter name, the argument is matched against the business details uuid column.
   * It returns the first matching row, or null when none matches.
   */
  public override fun getBusinessDetails(proposalId: String): BusinessDetailsLocalDTO? {
    // SELECT * reads every column of the business details table.
    val _sql: String = "\n    SELECT * \n    \n    FROM \n    price_proposal_business_details \n    \n    WHERE price_proposal_business_details.uuid = ?\n"
    // Blocking read-only query without a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proposalId)
        // Because SELECT * leaves the column order to the table, positions are looked up by name.
        // A missing column throws here instead of reading the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfPriceProposalSettingsId: Int = getColumnIndexOrThrow(_stmt, "price_proposal_settings_id")
        val _columnIndexOfLogoUri: Int = getColumnIndexOrThrow(_stmt, "logo_uri")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfFax: Int = getColumnIndexOrThrow(_stmt, "fax")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
        val _columnIndexOfMoreDetails: Int = getColumnIndexOrThrow(_stmt, "more_details")
        // Only the first row is read. A second row with the same uuid would be ignored.
        val _result: BusinessDetailsLocalDTO?
        if (_stmt.step()) {
          val _tmpId: Int
          // id is read as Long and narrowed to Int to match the entity field.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpPriceProposalSettingsId: Long?
          if (_stmt.isNull(_columnIndexOfPriceProposalSettingsId)) {
            _tmpPriceProposalSettingsId = null
          } else {
            _tmpPriceProposalSettingsId = _stmt.getLong(_columnIndexOfPriceProposalSettingsId)
          }
          val _tmpLogoUri: String?
          if (_stmt.isNull(_columnIndexOfLogoUri)) {
            _tmpLogoUri = null
          } else {
            _tmpLogoUri = _stmt.getText(_columnIndexOfLogoUri)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpFax: String?
          if (_stmt.isNull(_columnIndexOfFax)) {
            _tmpFax = null
          } else {
            _tmpFax = _stmt.getText(_columnIndexOfFax)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpWebsite: String?
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
          }
          val _tmpMoreDetails: String?
          if (_stmt.isNull(_columnIndexOfMoreDetails)) {
            _tmpMoreDetails = null
          } else {
            _tmpMoreDetails = _stmt.getText(_columnIndexOfMoreDetails)
          }
          // The twelve values are passed in the entity's constructor order, the same order the
          // insert adapter binds them.
          _result = BusinessDetailsLocalDTO(_tmpId,_tmpUuid,_tmpPriceProposalSettingsId,_tmpLogoUri,_tmpName,_tmpDescription,_tmpPhone,_tmpFax,_tmpEmail,_tmpAddress,_tmpWebsite,_tmpMoreDetails)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as countVisibleContactProposals without the attr_not_show filter, so hidden proposals are
   * counted too.
   */
  public override fun countProposalsForContact(contactId: String): Single<Int> {
    // Rows marked 'remove' are excluded; NULL and any other pending action pass.
    val _sql: String = "SELECT count(*) FROM price_proposal WHERE relation_id = ? AND (pending_action is null or pending_action != 'remove')"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of contact-linked proposals in a workspace, created within [startDate,
   * endDate] and with the given hidden flag, oldest first. Each proposal comes with its items,
   * settings and contact, and both date bounds are inclusive.
   */
  public override fun getProposalPageInDateRangeFiltered(
    workspaceId: String,
    offset: Int,
    limit: Int,
    startDate: Long,
    endDate: Long,
    notShow: Boolean,
  ): Single<List<PriceProposalWithContact3>> {
    // The contact join serves the WHERE. It drops proposals whose contact is marked 'remove',
    // while a proposal with no contact row passes because contact_pending_action is then NULL. The
    // contact object itself comes from the ContactAssignedDTO fetch. LIMIT and OFFSET apply after
    // GROUP BY, so they count proposals, not joined rows.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n,\n    contact.uuid AS contact_uuid, \n    contact.server_id AS contact_server_id,\n    contact.name AS contact_name,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.job_title AS contact_job_title, \n    contact.suggestion_job_title AS contact_suggestion_job_title,\n    contact.thumbnail AS contact_thumbnail, \n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam, \n    contact.geospace_country AS contact_geospace_country,\n    contact.geospace_region AS contact_geospace_region,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show,\n    contact.is_attr_not_sync AS contact_is_attr_not_sync,\n    contact.extended_data AS contact_extended_data, \n    contact.need_load_info AS contact_need_load_info,\n    contact.pending_action AS contact_pending_action\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN contact ON price_proposal.relation_id = contact.uuid\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    proposal_relation_type = 'contact' AND\n    (proposal_pending_action is null or proposal_pending_action != 'remove') AND\n    (contact_pending_action is null or contact_pending_action != 'remove') AND\n        \n    proposal_created_at >= ? AND proposal_created_at <= ? AND\n    proposal_attr_not_show = ?\n    AND proposal_workspace_id =?\n    \n    GROUP BY proposal_uuid\n    ORDER BY \n    proposal_created_at ASC \n    \n    LIMIT ? \n    OFFSET ?\n"
    // Read-only and transactional, so the page and its relation fetches are read from the same
    // data.
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows the placeholder order in the SQL text: start, end, flag, workspace,
        // limit, offset. Changing the query's clause order requires renumbering these.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        val _tmp: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 5
        // Example: limit 20 and offset 40 return proposals 41 to 60 in created_at order, counting
        // only those that pass the filters.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 6
        // offset is the last placeholder in the SQL, after LIMIT.
        _stmt.bindLong(_argIndex, offset.toLong())
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        // Contacts are keyed by relation_id for the contact fetch.
        val _collectionContact: ArrayMap<String, ContactAssigned?> = ArrayMap<String, ContactAssigned?>()
        // The first pass walks the page's rows to gather keys for all three fetches at once.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(11)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(11)
          }
          // A null relation_id contributes no contact key.
          if (_tmpKey != null) {
            _collectionContact.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey_1)) {
            _collectionItems.put(_tmpKey_1, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_2, null)
        }
        // Rewinds to the start of the page. All six bound values remain.
        _stmt.reset()
        // Fetch order among the three maps does not matter, because each fills its own map; all
        // three must finish before the build step.
        __fetchRelationshipContactAsContactAssigned(_connection, _collectionContact)
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        // One PriceProposalWithContact3 per row, which after GROUP BY means one per proposal on
        // this page.
        val _result: MutableList<PriceProposalWithContact3> = mutableListOf<PriceProposalWithContact3>()
        while (_stmt.step()) {
          val _item: PriceProposalWithContact3
          val _tmpPart: PriceProposalWithItems
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(13).toInt()
          // Non-zero means hidden. This page was already filtered to the bound flag, so every row
          // here carries the same value.
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_3)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(0)
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_4)
          // Missing settings for any proposal on the page fail the whole page.
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          _tmpPart = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
          val _tmpContactCollection: ContactAssigned?
          val _tmpKey_5: String?
          if (_stmt.isNull(11)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(11)
          }
          // The contact comes from the prefilled map; a proposal whose contact row is missing gets
          // null.
          if (_tmpKey_5 != null) {
            _tmpContactCollection = _collectionContact.get(_tmpKey_5)
          } else {
            _tmpContactCollection = null
          }
          // Combines the proposal part with its contact, which may be null.
          _item = PriceProposalWithContact3(_tmpPart,_tmpContactCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The same page query without the date range. Placeholders are flag, workspace, limit, offset.
   */
  public override fun getProposalPageFiltered(
    workspaceId: String,
    offset: Int,
    limit: Int,
    notShow: Boolean,
  ): Single<List<PriceProposalWithContact3>> {
    // The WHERE matches getProposalPageInDateRangeFiltered minus the two created_at bounds.
    // Contact removal state is still checked through the contact join.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n,\n    contact.uuid AS contact_uuid, \n    contact.server_id AS contact_server_id,\n    contact.name AS contact_name,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.job_title AS contact_job_title, \n    contact.suggestion_job_title AS contact_suggestion_job_title,\n    contact.thumbnail AS contact_thumbnail, \n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam, \n    contact.geospace_country AS contact_geospace_country,\n    contact.geospace_region AS contact_geospace_region,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show,\n    contact.is_attr_not_sync AS contact_is_attr_not_sync,\n    contact.extended_data AS contact_extended_data, \n    contact.need_load_info AS contact_need_load_info,\n    contact.pending_action AS contact_pending_action\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN contact ON price_proposal.relation_id = contact.uuid\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    proposal_relation_type = 'contact' AND\n    (proposal_pending_action is null or proposal_pending_action != 'remove') AND\n    (contact_pending_action is null or contact_pending_action != 'remove') AND\n    proposal_attr_not_show = ?\n    AND proposal_workspace_id =?\n        \n    GROUP BY proposal_uuid\n    ORDER BY \n    proposal_created_at ASC \n    \n    LIMIT ? \n    OFFSET ?\n"
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1: the hidden flag as 1 or 0, compared with proposal_attr_not_show.
        val _tmp: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        // Index 2: the workspace id.
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 3
        // Indexes 3 and 4: page size, then offset. Example: limit 10 and offset 0 give the first
        // ten matching proposals.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, offset.toLong())
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        val _collectionContact: ArrayMap<String, ContactAssigned?> = ArrayMap<String, ContactAssigned?>()
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(11)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(11)
          }
          if (_tmpKey != null) {
            _collectionContact.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey_1)) {
            _collectionItems.put(_tmpKey_1, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_2, null)
        }
        // Rewinds for the build step without clearing the bindings.
        _stmt.reset()
        __fetchRelationshipContactAsContactAssigned(_connection, _collectionContact)
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        val _result: MutableList<PriceProposalWithContact3> = mutableListOf<PriceProposalWithContact3>()
        while (_stmt.step()) {
          val _item: PriceProposalWithContact3
          val _tmpPart: PriceProposalWithItems
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_3)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(0)
          // Same settings rule: a null here fails the page.
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_4)
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          _tmpPart = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
          val _tmpContactCollection: ContactAssigned?
          val _tmpKey_5: String?
          if (_stmt.isNull(11)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(11)
          }
          if (_tmpKey_5 != null) {
            _tmpContactCollection = _collectionContact.get(_tmpKey_5)
          } else {
            _tmpContactCollection = null
          }
          // One entry per proposal on the page, in created_at ascending order.
          _item = PriceProposalWithContact3(_tmpPart,_tmpContactCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No date or hidden-flag filter: returns every non-removed, contact-linked proposal of the
   * workspace whose contact is not marked 'remove', paged by created_at.
   */
  public override fun getProposalPage(
    workspaceId: String,
    offset: Int,
    limit: Int,
  ): Single<List<PriceProposalWithContact3>> {
    // Hidden and visible proposals both appear, and GROUP BY keeps one row per proposal before
    // LIMIT and OFFSET.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n,\n    contact.uuid AS contact_uuid, \n    contact.server_id AS contact_server_id,\n    contact.name AS contact_name,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.job_title AS contact_job_title, \n    contact.suggestion_job_title AS contact_suggestion_job_title,\n    contact.thumbnail AS contact_thumbnail, \n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam, \n    contact.geospace_country AS contact_geospace_country,\n    contact.geospace_region AS contact_geospace_region,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show,\n    contact.is_attr_not_sync AS contact_is_attr_not_sync,\n    contact.extended_data AS contact_extended_data, \n    contact.need_load_info AS contact_need_load_info,\n    contact.pending_action AS contact_pending_action\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN contact ON price_proposal.relation_id = contact.uuid\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    proposal_relation_type = 'contact' AND\n    (proposal_pending_action is null or proposal_pending_action != 'remove') AND\n    (contact_pending_action is null or contact_pending_action != 'remove')\n    AND proposal_workspace_id =?\n    GROUP BY proposal_uuid\n    ORDER BY \n    proposal_created_at ASC \n    \n    LIMIT ? \n    OFFSET ?\n"
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1: the workspace id.
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 2
        // Indexes 2 and 3: limit, then offset.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        val _collectionContact: ArrayMap<String, ContactAssigned?> = ArrayMap<String, ContactAssigned?>()
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(11)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(11)
          }
          if (_tmpKey != null) {
            _collectionContact.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey_1)) {
            _collectionItems.put(_tmpKey_1, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_2, null)
        }
        // The reset keeps all three bindings for the second pass.
        _stmt.reset()
        __fetchRelationshipContactAsContactAssigned(_connection, _collectionContact)
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        val _result: MutableList<PriceProposalWithContact3> = mutableListOf<PriceProposalWithContact3>()
        while (_stmt.step()) {
          val _item: PriceProposalWithContact3
          val _tmpPart: PriceProposalWithItems
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_3)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(0)
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_4)
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          _tmpPart = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
          val _tmpContactCollection: ContactAssigned?
          val _tmpKey_5: String?
          if (_stmt.isNull(11)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(11)
          }
          if (_tmpKey_5 != null) {
            _tmpContactCollection = _collectionContact.get(_tmpKey_5)
          } else {
            _tmpContactCollection = null
          }
          _item = PriceProposalWithContact3(_tmpPart,_tmpContactCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Date-range page without the hidden-flag filter, so hidden and visible proposals both appear.
   * The range is inclusive at both ends.
   */
  public override fun getProposalPageInDateRange(
    workspaceId: String,
    offset: Int,
    limit: Int,
    startDate: Long,
    endDate: Long,
  ): Single<List<PriceProposalWithContact3>> {
    // Same joins and removal checks as the other page queries, with only the created_at bounds
    // added.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n,\n    contact.uuid AS contact_uuid, \n    contact.server_id AS contact_server_id,\n    contact.name AS contact_name,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.job_title AS contact_job_title, \n    contact.suggestion_job_title AS contact_suggestion_job_title,\n    contact.thumbnail AS contact_thumbnail, \n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam, \n    contact.geospace_country AS contact_geospace_country,\n    contact.geospace_region AS contact_geospace_region,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show,\n    contact.is_attr_not_sync AS contact_is_attr_not_sync,\n    contact.extended_data AS contact_extended_data, \n    contact.need_load_info AS contact_need_load_info,\n    contact.pending_action AS contact_pending_action\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN contact ON price_proposal.relation_id = contact.uuid\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    proposal_relation_type = 'contact' AND\n    (proposal_pending_action is null or proposal_pending_action != 'remove') AND\n    (contact_pending_action is null or contact_pending_action != 'remove') AND\n    proposal_created_at >= ? AND proposal_created_at <= ?\n    AND proposal_workspace_id =?\n        \n    GROUP BY proposal_uuid\n    ORDER BY \n    proposal_created_at ASC \n    \n    LIMIT ? \n    OFFSET ?\n"
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder order: start, end, workspace, limit, offset.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        // Index 3: the workspace id, which follows the two date bounds in the SQL.
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 4
        // Indexes 4 and 5: limit, then offset.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, offset.toLong())
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        val _collectionContact: ArrayMap<String, ContactAssigned?> = ArrayMap<String, ContactAssigned?>()
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(11)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(11)
          }
          if (_tmpKey != null) {
            _collectionContact.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey_1)) {
            _collectionItems.put(_tmpKey_1, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_2, null)
        }
        _stmt.reset()
        __fetchRelationshipContactAsContactAssigned(_connection, _collectionContact)
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        val _result: MutableList<PriceProposalWithContact3> = mutableListOf<PriceProposalWithContact3>()
        while (_stmt.step()) {
          val _item: PriceProposalWithContact3
          val _tmpPart: PriceProposalWithItems
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_3)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(0)
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_4)
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          _tmpPart = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
          val _tmpContactCollection: ContactAssigned?
          val _tmpKey_5: String?
          if (_stmt.isNull(11)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(11)
          }
          if (_tmpKey_5 != null) {
            _tmpContactCollection = _collectionContact.get(_tmpKey_5)
          } else {
            _tmpContactCollection = null
          }
          _item = PriceProposalWithContact3(_tmpPart,_tmpContactCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the full, unpaged list of contact-linked summaries for a workspace. It emits again
   * whenever any of the listed tables changes.
   */
  public override fun observeProposalSummaries(workspaceId: String): Observable<List<PriceProposalWithContact3>> {
    // Same filters as getProposalPage, without LIMIT and OFFSET, so every matching proposal is
    // loaded on each emission.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n,\n    contact.uuid AS contact_uuid, \n    contact.server_id AS contact_server_id,\n    contact.name AS contact_name,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.job_title AS contact_job_title, \n    contact.suggestion_job_title AS contact_suggestion_job_title,\n    contact.thumbnail AS contact_thumbnail, \n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam, \n    contact.geospace_country AS contact_geospace_country,\n    contact.geospace_region AS contact_geospace_region,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show,\n    contact.is_attr_not_sync AS contact_is_attr_not_sync,\n    contact.extended_data AS contact_extended_data, \n    contact.need_load_info AS contact_need_load_info,\n    contact.pending_action AS contact_pending_action\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN contact ON price_proposal.relation_id = contact.uuid\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    proposal_relation_type = 'contact' AND\n    (proposal_pending_action is null or proposal_pending_action != 'remove') AND\n    (contact_pending_action is null or contact_pending_action != 'remove')\n    AND proposal_workspace_id =?\n        \n    GROUP BY proposal_uuid\n    ORDER BY \n    proposal_created_at ASC\n"
    // The table list must name every table the query and its relation fetches read. member and
    // ContactAssignedDTO are read only by the contact and team-member fetches, so without them a
    // change to a contact or its assignee would not cause a new emission.
    return RxRoom.createObservable(__db, true, arrayOf<String>("member", "ContactAssignedDTO",
        "price_proposal_item", "price_proposal_business_details", "price_proposal_settings",
        "price_proposal", "contact")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        val _collectionContact: ArrayMap<String, ContactAssigned?> = ArrayMap<String, ContactAssigned?>()
        // Each emission repeats both passes and all relation fetches from scratch.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(11)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(11)
          }
          if (_tmpKey != null) {
            _collectionContact.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey_1)) {
            _collectionItems.put(_tmpKey_1, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_2, null)
        }
        // Rewinds to the first row for the build step.
        _stmt.reset()
        __fetchRelationshipContactAsContactAssigned(_connection, _collectionContact)
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        val _result: MutableList<PriceProposalWithContact3> = mutableListOf<PriceProposalWithContact3>()
        while (_stmt.step()) {
          val _item: PriceProposalWithContact3
          val _tmpPart: PriceProposalWithItems
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_3)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(0)
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_4)
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          _tmpPart = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
          val _tmpContactCollection: ContactAssigned?
          val _tmpKey_5: String?
          if (_stmt.isNull(11)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(11)
          }
          if (_tmpKey_5 != null) {
            _tmpContactCollection = _collectionContact.get(_tmpKey_5)
          } else {
            _tmpContactCollection = null
          }
          _item = PriceProposalWithContact3(_tmpPart,_tmpContactCollection)
          _result.add(_item)
        }
        // Each emission is a new list; nothing is reused between emissions.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the non-removed, contact-linked proposals of one contact, oldest first, with items and
   * settings, and re-emits when the proposal tables change.
   */
  public override fun observeProposalsByContact(contactId: String): Observable<List<PriceProposalWithItems>> {
    // GROUP BY keeps one row per proposal despite the item join. No contact columns are selected
    // because the result type carries no contact.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.number AS proposal_number,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.updated_at AS proposal_updated_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pdf_language AS proposal_pdf_language,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.discount_type AS proposal_discount_type,\n    price_proposal.discount_amount AS proposal_discount_amount,\n    price_proposal.workspace_id AS proposal_workspace_id,\n    price_proposal.created_by AS proposal_created_by,\n        \n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN price_proposal_item ON price_proposal.uuid = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.uuid = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE \n    proposal_relation_type = 'contact' AND \n    proposal_relation_id = ? AND\n    (proposal_pending_action is null or proposal_pending_action != 'remove')\n        \n    GROUP BY proposal_uuid\n    ORDER BY \n    proposal_created_at ASC\n"
    // Only the four proposal tables are observed. This query makes no contact fetch, so contact or
    // member changes do not trigger an emission.
    return RxRoom.createObservable(__db, true, arrayOf<String>("price_proposal_item",
        "price_proposal_business_details", "price_proposal_settings", "price_proposal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        val _collectionItems: ArrayMap<String, MutableList<ProposalItemDTO>> = ArrayMap<String, MutableList<ProposalItemDTO>>()
        val _collectionSettings: ArrayMap<String, SettingsWithBusinessDetails2?> = ArrayMap<String, SettingsWithBusinessDetails2?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(0)
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, mutableListOf<ProposalItemDTO>())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(0)
          _collectionSettings.put(_tmpKey_1, null)
        }
        // Rewinds for the build step; the contact id stays bound.
        _stmt.reset()
        __fetchRelationshipItemAsProposalItemDTO(_connection, _collectionItems)
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _collectionSettings)
        val _result: MutableList<PriceProposalWithItems> = mutableListOf<PriceProposalWithItems>()
        while (_stmt.step()) {
          val _item: PriceProposalWithItems
          val _tmpProposalPart: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(2)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(2).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(4)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(4)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpClient: String?
          if (_stmt.isNull(7)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(7)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(8)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(8)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(9)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(9)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(10)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(10)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(13).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(14)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(14)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(15)) {
            _tmpDiscountAmount = null
          } else {
            _tmpDiscountAmount = _stmt.getDouble(15).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(16)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(17)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(17)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(11)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(11)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(12)
          val _tmpRelationLocal: RelationLocalDto
          _tmpRelationLocal = RelationLocalDto(_tmpRelationId, _tmpType)
          _tmpProposalPart = PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmpRelationLocal,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          val _tmpItemsCollection: MutableList<ProposalItemDTO>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _tmpItemsCollection = _collectionItems.getValue(_tmpKey_2)
          val _tmpSettingsCollection: SettingsWithBusinessDetails2?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          // A proposal without settings makes this emission fail with the exception below.
          _tmpSettingsCollection = _collectionSettings.get(_tmpKey_3)
          if (_tmpSettingsCollection == null) {
            throw IllegalStateException("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_uuid' and entityColumn named 'price_proposal_id'.")
          }
          _item = PriceProposalWithItems(_tmpProposalPart,_tmpItemsCollection,_tmpSettingsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts all proposals in a workspace created at or after the given time, including hidden and
   * 'remove'-marked rows, and re-emits on each change to price_proposal. Example: a row whose
   * created_at equals createdAfter is counted.
   */
  public override fun countCreatedAfter(workspaceId: String, createdAfter: Long): Observable<Int> {
    // The bound values are compared numerically with the stored Long timestamps.
    val _sql: String = "SELECT count(*) from price_proposal where workspace_id =? and created_at>=?"
    // false means the query runs outside a transaction; only changes to price_proposal trigger a
    // new emission.
    return RxRoom.createObservable(__db, false, arrayOf<String>("price_proposal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, createdAfter)
        // COUNT always yields one row, so a value is always produced; it is read as Long and
        // narrowed to Int.
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills a map of contact uuid to ContactAssigned, a contact plus its optional assigned team
   * member, with batched IN queries. Keys with no matching row keep their null value.
   */
  private fun __fetchRelationshipContactAsContactAssigned(_connection: SQLiteConnection,
      _map: ArrayMap<String, ContactAssigned?>) {
    val _keySet: Set<String> = _map.keys
    // With no keys, no query is prepared and the map stays as it is.
    if (_keySet.isEmpty()) {
      return
    }
    // Above 999 keys, the map is split into smaller maps that are each fetched by a recursive
    // call, keeping every IN list at 999 bound parameters or fewer. The helper merges each chunk's
    // results back into _map.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipContactAsContactAssigned(_connection, _tmpMap)
      }
      return
    }
    // The SQL is built per batch because the number of placeholders equals the number of keys.
    val _stringBuilder: StringBuilder = StringBuilder()
    // Reads from ContactAssignedDTO with twenty-eight columns listed explicitly, so the fixed
    // indexes 0 to 27 below match this order. Adding a column means updating both the list and the
    // indexes.
    _stringBuilder.append("SELECT `uuid`,`server_id`,`name`,`suggestion_name`,`job_title`,`suggestion_job_title`,`company`,`suggestion_company`,`thumbnail`,`big_spammer`,`spam`,`geospace_country`,`geospace_region`,`attrs_spammer`,`attr_not_show`,`is_attr_not_sync`,`extended_data`,`need_load_info`,`is_personal`,`is_archived`,`has_meetings`,`pending_action`,`anchor_contact_id`,`workspace_id`,`created_at`,`updated_at`,`first_activity_at`,`assigned_to` FROM `ContactAssignedDTO` WHERE `uuid` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's key order. That order does not matter, because rows are matched
    // back by uuid.
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is located by name. Every other position is fixed by the explicit column
      // list.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uuid")
      // getColumnIndex returns -1 when the result has no uuid column. The method then returns with
      // every value still null rather than failing.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions follow the SELECT list: uuid first, assigned_to last at 27.
      val _columnIndexOfUuid: Int = 0
      val _columnIndexOfServerId: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfSuggestionName: Int = 3
      val _columnIndexOfJobTitle: Int = 4
      val _columnIndexOfSuggestionJobTitle: Int = 5
      val _columnIndexOfCompany: Int = 6
      val _columnIndexOfSuggestionCompany: Int = 7
      val _columnIndexOfThumbnail: Int = 8
      val _columnIndexOfBigSpammer: Int = 9
      val _columnIndexOfSpam: Int = 10
      val _columnIndexOfGeospaceCountry: Int = 11
      val _columnIndexOfGeospaceRegion: Int = 12
      val _columnIndexOfAttrsSpammer: Int = 13
      val _columnIndexOfAttrNotShow: Int = 14
      val _columnIndexOfIsAttrNotSync: Int = 15
      val _columnIndexOfExtendedData: Int = 16
      val _columnIndexOfNeedLoadInfo: Int = 17
      val _columnIndexOfIsPersonal: Int = 18
      val _columnIndexOfIsArchived: Int = 19
      val _columnIndexOfHasMeetings: Int = 20
      val _columnIndexOfPendingAction: Int = 21
      val _columnIndexOfAnchorContactId: Int = 22
      val _columnIndexOfWorkspaceId: Int = 23
      val _columnIndexOfCreatedAt: Int = 24
      val _columnIndexOfUpdatedAt: Int = 25
      val _columnIndexOfFirstActivityAt: Int = 26
      val _columnIndexOfAssignedTo: Int = 27
      // Nested relation: assigned_to values become keys of a member map, which a second batched
      // fetch fills before any ContactAssigned is built.
      val _tmpFetchingMap: ArrayMap<String, TeamMemberDTO?> = ArrayMap<String, TeamMemberDTO?>()
      // First pass over the contacts collects only the assignee ids; nothing is built yet.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfAssignedTo)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfAssignedTo)
        }
        if (_tmpKey != null) {
          _tmpFetchingMap.put(_tmpKey, null)
        }
      }
      // Rewind so the second pass can build contacts from the same rows.
      _stmt.reset()
      // Fills member uuid to TeamMemberDTO in one batch, or several if there are more than 999
      // assignees.
      __fetchRelationshipTeamMemberDTOAsTeamMemberDTO(_connection, _tmpFetchingMap)
      // Second pass: builds each contact and pairs it with its member.
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        // Rows whose uuid is not a requested key are skipped. Since the IN list holds exactly the
        // map keys, that case arises only for rows outside the key set.
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: ContactAssigned
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSuggestionName: String
          _tmpSuggestionName = _stmt.getText(_columnIndexOfSuggestionName)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
          val _tmpSuggestionJobTitle: String
          _tmpSuggestionJobTitle = _stmt.getText(_columnIndexOfSuggestionJobTitle)
          val _tmpCompany: String
          _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          val _tmpSuggestionCompany: String
          _tmpSuggestionCompany = _stmt.getText(_columnIndexOfSuggestionCompany)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpBigSpammer: Boolean
          val _tmp: Int
          // big_spammer is a non-null integer flag; any non-zero value means true.
          _tmp = _stmt.getLong(_columnIndexOfBigSpammer).toInt()
          _tmpBigSpammer = _tmp != 0
          val _tmpSpam: Int
          // spam is kept as an Int, not turned into a Boolean.
          _tmpSpam = _stmt.getLong(_columnIndexOfSpam).toInt()
          val _tmpGeospaceCountry: String?
          if (_stmt.isNull(_columnIndexOfGeospaceCountry)) {
            _tmpGeospaceCountry = null
          } else {
            _tmpGeospaceCountry = _stmt.getText(_columnIndexOfGeospaceCountry)
          }
          val _tmpGeospaceRegion: String?
          if (_stmt.isNull(_columnIndexOfGeospaceRegion)) {
            _tmpGeospaceRegion = null
          } else {
            _tmpGeospaceRegion = _stmt.getText(_columnIndexOfGeospaceRegion)
          }
          val _tmpAttrsSpammer: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfAttrsSpammer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfAttrsSpammer).toInt()
          }
          // attrs_spammer is a nullable boolean: NULL stays null, otherwise any non-zero value
          // means true.
          _tmpAttrsSpammer = if (_tmp_1 == null) null else _tmp_1 != 0
          val _tmpAttrNotShow: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAttrNotShow)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
          }
          // attr_not_show on the contact follows the same nullable rule, unlike the non-null flag
          // of the same name on proposals.
          _tmpAttrNotShow = if (_tmp_2 == null) null else _tmp_2 != 0
          val _tmpIsAttrNotSync: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsAttrNotSync).toInt()
          _tmpIsAttrNotSync = _tmp_3 != 0
          val _tmpExtendedData: String
          _tmpExtendedData = _stmt.getText(_columnIndexOfExtendedData)
          val _tmpNeedLoadInfo: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfNeedLoadInfo).toInt()
          _tmpNeedLoadInfo = _tmp_4 != 0
          val _tmpIsPersonal: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsPersonal).toInt()
          _tmpIsPersonal = _tmp_5 != 0
          val _tmpIsArchived: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived = _tmp_6 != 0
          val _tmpHasMeetings: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfHasMeetings).toInt()
          _tmpHasMeetings = _tmp_7 != 0
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpAnchorContactId: String?
          if (_stmt.isNull(_columnIndexOfAnchorContactId)) {
            _tmpAnchorContactId = null
          } else {
            _tmpAnchorContactId = _stmt.getText(_columnIndexOfAnchorContactId)
          }
          val _tmpWorkspaceId: String?
          if (_stmt.isNull(_columnIndexOfWorkspaceId)) {
            _tmpWorkspaceId = null
          } else {
            _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpFirstActivityAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstActivityAt)) {
            _tmpFirstActivityAt = null
          } else {
            _tmpFirstActivityAt = _stmt.getLong(_columnIndexOfFirstActivityAt)
          }
          val _tmpAssignedTo: String?
          if (_stmt.isNull(_columnIndexOfAssignedTo)) {
            _tmpAssignedTo = null
          } else {
            _tmpAssignedTo = _stmt.getText(_columnIndexOfAssignedTo)
          }
          val _tmpContactCollection: ContactDTO
          // ContactDTO receives twenty-eight values in the same order as the SELECT columns.
          _tmpContactCollection = ContactDTO(_tmpUuid,_tmpServerId,_tmpName,_tmpSuggestionName,_tmpJobTitle,_tmpSuggestionJobTitle,_tmpCompany,_tmpSuggestionCompany,_tmpThumbnail,_tmpBigSpammer,_tmpSpam,_tmpGeospaceCountry,_tmpGeospaceRegion,_tmpAttrsSpammer,_tmpAttrNotShow,_tmpIsAttrNotSync,_tmpExtendedData,_tmpNeedLoadInfo,_tmpIsPersonal,_tmpIsArchived,_tmpHasMeetings,_tmpPendingAction,_tmpAnchorContactId,_tmpWorkspaceId,_tmpCreatedAt,_tmpUpdatedAt,_tmpFirstActivityAt,_tmpAssignedTo)
          val _memberCollection: TeamMemberDTO?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfAssignedTo)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfAssignedTo)
          }
          // null when the contact has no assignee or when the assignee's member row was not found.
          _memberCollection = if (_tmpKey_2 != null) {
            _tmpFetchingMap.get(_tmpKey_2)
          } else {
            null
          }
          // Pairs the contact with its member, which may be null.
          _item_1 = ContactAssigned(_tmpContactCollection,_memberCollection)
          // put replaces the null placeholder for this key. If two rows shared a uuid, the later
          // one would win.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills member uuid to TeamMemberDTO from the member table, in batches of at most 999 keys. Keys
   * without a matching row stay null.
   */
  private fun __fetchRelationshipTeamMemberDTOAsTeamMemberDTO(_connection: SQLiteConnection,
      _map: ArrayMap<String, TeamMemberDTO?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Same chunking rule as the contact fetch; each chunk's results are merged back into _map.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipTeamMemberDTOAsTeamMemberDTO(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Ten columns in fixed order, read below by positions 0 to 9.
    _stringBuilder.append("SELECT `uuid`,`workspace_id`,`email`,`role`,`invitation_status`,`full_name`,`display_name`,`thumbnail`,`pending_action`,`reassign_to` FROM `member` WHERE `uuid` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Without a uuid column in the result, the method returns and leaves every member null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      // The uuid column at position 0 is read into TeamMemberDTO's id field.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfWorkspaceId: Int = 1
      val _columnIndexOfEmail: Int = 2
      val _columnIndexOfRole: Int = 3
      val _columnIndexOfInvitationStatus: Int = 4
      val _columnIndexOfFullName: Int = 5
      val _columnIndexOfDisplayName: Int = 6
      val _columnIndexOfThumbnail: Int = 7
      val _columnIndexOfPendingAction: Int = 8
      val _columnIndexOfReassignTo: Int = 9
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only requested keys are filled; other rows are ignored.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: TeamMemberDTO
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          _item_1 = TeamMemberDTO(_tmpId,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
          // Replaces the null placeholder with the loaded member.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Keyed by the settings row id, a Long, in a LongSparseArray. Each settings id maps to at most
   * one BusinessDetailsLocalDTO; if several business details rows point at the same settings id,
   * the last one read is kept.
   */
  private fun __fetchRelationshipSettingsWithBusinessDetailsAsBusinessDetailsLocalDTO(_connection: SQLiteConnection,
      _map: LongSparseArray<BusinessDetailsLocalDTO?>) {
    // An empty array prepares no query.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 settings ids are split into chunks and fetched recursively, with the results
    // merged back.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipSettingsWithBusinessDetailsAsBusinessDetailsLocalDTO(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Twelve columns in the same order as the business details insert adapter, read by fixed
    // positions below.
    _stringBuilder.append("SELECT `id`,`uuid`,`price_proposal_settings_id`,`logo_uri`,`name`,`description`,`phone`,`fax`,`email`,`address`,`website`,`more_details` FROM `price_proposal_business_details` WHERE `price_proposal_settings_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // LongSparseArray is walked by position with keyAt, and each settings id is bound as an
    // integer.
    for (_index: Int in 0 until _inputSize) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is price_proposal_settings_id, the link back to the settings row.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "price_proposal_settings_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfUuid: Int = 1
      val _columnIndexOfPriceProposalSettingsId: Int = 2
      val _columnIndexOfLogoUri: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfDescription: Int = 5
      val _columnIndexOfPhone: Int = 6
      val _columnIndexOfFax: Int = 7
      val _columnIndexOfEmail: Int = 8
      val _columnIndexOfAddress: Int = 9
      val _columnIndexOfWebsite: Int = 10
      val _columnIndexOfMoreDetails: Int = 11
      while (_stmt.step()) {
        // price_proposal_settings_id may be NULL in a row. Such rows cannot belong to any key and
        // are skipped.
        val _tmpKey: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex)
        }
        // A null settings id leaves this row unused.
        if (_tmpKey != null) {
          // Only settings ids that were requested receive a value.
          if (_map.containsKey(_tmpKey)) {
            val _item_1: BusinessDetailsLocalDTO
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpUuid: String?
            if (_stmt.isNull(_columnIndexOfUuid)) {
              _tmpUuid = null
            } else {
              _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            }
            val _tmpPriceProposalSettingsId: Long?
            if (_stmt.isNull(_columnIndexOfPriceProposalSettingsId)) {
              _tmpPriceProposalSettingsId = null
            } else {
              _tmpPriceProposalSettingsId = _stmt.getLong(_columnIndexOfPriceProposalSettingsId)
            }
            val _tmpLogoUri: String?
            if (_stmt.isNull(_columnIndexOfLogoUri)) {
              _tmpLogoUri = null
            } else {
              _tmpLogoUri = _stmt.getText(_columnIndexOfLogoUri)
            }
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpPhone: String?
            if (_stmt.isNull(_columnIndexOfPhone)) {
              _tmpPhone = null
            } else {
              _tmpPhone = _stmt.getText(_columnIndexOfPhone)
            }
            val _tmpFax: String?
            if (_stmt.isNull(_columnIndexOfFax)) {
              _tmpFax = null
            } else {
              _tmpFax = _stmt.getText(_columnIndexOfFax)
            }
            val _tmpEmail: String?
            if (_stmt.isNull(_columnIndexOfEmail)) {
              _tmpEmail = null
            } else {
              _tmpEmail = _stmt.getText(_columnIndexOfEmail)
            }
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            }
            val _tmpWebsite: String?
            if (_stmt.isNull(_columnIndexOfWebsite)) {
              _tmpWebsite = null
            } else {
              _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
            }
            val _tmpMoreDetails: String?
            if (_stmt.isNull(_columnIndexOfMoreDetails)) {
              _tmpMoreDetails = null
            } else {
              _tmpMoreDetails = _stmt.getText(_columnIndexOfMoreDetails)
            }
            _item_1 = BusinessDetailsLocalDTO(_tmpId,_tmpUuid,_tmpPriceProposalSettingsId,_tmpLogoUri,_tmpName,_tmpDescription,_tmpPhone,_tmpFax,_tmpEmail,_tmpAddress,_tmpWebsite,_tmpMoreDetails)
            // Overwrites the placeholder, or an earlier row for the same settings id.
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends item rows to the pre-created list of their proposal uuid. Keys absent from the result
   * keep their empty list, which is how a proposal with no items ends up with an empty list.
   */
  private fun __fetchRelationshipItemAsProposalItemDTO(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<ProposalItemDTO>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // true tells the helper that the values are lists that the recursive calls fill in place, so
      // each chunk appends into the list objects the caller already holds.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipItemAsProposalItemDTO(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The query has no ORDER BY on _order, so items are appended in the order SQLite returns them,
    // not sorted by position.
    _stringBuilder.append("SELECT `id`,`price_proposal_id`,`_order`,`description`,`qty`,`amount` FROM `price_proposal_item` WHERE `price_proposal_id` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Rows are matched back to proposals by price_proposal_id.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "price_proposal_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPriceProposalId: Int = 1
      val _columnIndexOfOrder: Int = 2
      val _columnIndexOfDescription: Int = 3
      val _columnIndexOfQty: Int = 4
      val _columnIndexOfAmount: Int = 5
      while (_stmt.step()) {
        // A NULL price_proposal_id cannot match a key, and the row is skipped.
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          // _map.get returns null for a proposal id outside this batch, and such rows are skipped.
          // Every requested id already has a list from the caller's first pass.
          val _tmpRelation: MutableList<ProposalItemDTO>? = _map.get(_tmpKey)
          if (_tmpRelation != null) {
            val _item_1: ProposalItemDTO
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpPriceProposalId: String?
            if (_stmt.isNull(_columnIndexOfPriceProposalId)) {
              _tmpPriceProposalId = null
            } else {
              _tmpPriceProposalId = _stmt.getText(_columnIndexOfPriceProposalId)
            }
            val _tmpOrder: Int
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpQty: Double
            _tmpQty = _stmt.getDouble(_columnIndexOfQty)
            val _tmpAmount: Double
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
            // Builds the item from the six fixed columns and appends it to its proposal's list.
            _item_1 = ProposalItemDTO(_tmpId,_tmpPriceProposalId,_tmpOrder,_tmpDescription,_tmpQty,_tmpAmount)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills proposal uuid to SettingsWithBusinessDetails2, loading each settings row's business
   * details through a nested fetch keyed by settings id.
   */
  private fun __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection: SQLiteConnection,
      _map: ArrayMap<String, SettingsWithBusinessDetails2?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipSettingsAsSettingsWithBusinessDetails(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Twelve columns matching the settings insert adapter, read below by fixed positions 0 to 11.
    _stringBuilder.append("SELECT `id`,`price_proposal_id`,`start_price`,`validity`,`currency`,`include_tax`,`tax_rate`,`footer_text`,`include_total_price`,`customer_details`,`created_at`,`updated_at` FROM `price_proposal_settings` WHERE `price_proposal_id` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Rows are matched back to proposals through price_proposal_id.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "price_proposal_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPriceProposalId: Int = 1
      val _columnIndexOfStartPrice: Int = 2
      val _columnIndexOfValidity: Int = 3
      val _columnIndexOfCurrency: Int = 4
      val _columnIndexOfIncludeTax: Int = 5
      val _columnIndexOfTaxRate: Int = 6
      val _columnIndexOfFooterText: Int = 7
      val _columnIndexOfIncludeTotalPrice: Int = 8
      val _columnIndexOfCustomerDetails: Int = 9
      val _columnIndexOfCreatedAt: Int = 10
      val _columnIndexOfUpdatedAt: Int = 11
      // Every settings id in the result becomes a key of the business details map, so the nested
      // fetch runs once for the whole batch rather than once per settings row.
      val _tmpFetchingMap: LongSparseArray<BusinessDetailsLocalDTO?> =
          LongSparseArray<BusinessDetailsLocalDTO?>()
      // First pass: collects settings ids only.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        _tmpFetchingMap.put(_tmpKey, null)
      }
      // Rewinds so the second pass can build settings from the same rows.
      _stmt.reset()
      // Must complete before the second pass, which reads business details from this map.
      __fetchRelationshipSettingsWithBusinessDetailsAsBusinessDetailsLocalDTO(_connection,
          _tmpFetchingMap)
      // Second pass: builds settings and pairs each one with its business details.
      while (_stmt.step()) {
        val _tmpKey_1: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        }
        // A settings row with NULL price_proposal_id cannot match a key and is skipped. If a
        // proposal has more than one settings row, each put overwrites the previous one, so the
        // last row read wins.
        if (_tmpKey_1 != null && _map.containsKey(_tmpKey_1)) {
          val _item_1: SettingsWithBusinessDetails2
          val _tmpSettings: ProposalSettingsDTO
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPriceProposalId: String?
          if (_stmt.isNull(_columnIndexOfPriceProposalId)) {
            _tmpPriceProposalId = null
          } else {
            _tmpPriceProposalId = _stmt.getText(_columnIndexOfPriceProposalId)
          }
          val _tmpStartPrice: Int
          // start_price and validity are integers narrowed to Int.
          _tmpStartPrice = _stmt.getLong(_columnIndexOfStartPrice).toInt()
          val _tmpValidity: Int
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity).toInt()
          val _tmpCurrency: String
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          val _tmpIncludeTax: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIncludeTax).toInt()
          _tmpIncludeTax = _tmp != 0
          val _tmpTaxRate: Float
          // tax_rate is stored as a double and narrowed to Float.
          _tmpTaxRate = _stmt.getDouble(_columnIndexOfTaxRate).toFloat()
          val _tmpFooterText: String
          _tmpFooterText = _stmt.getText(_columnIndexOfFooterText)
          val _tmpIncludeTotalPrice: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIncludeTotalPrice).toInt()
          _tmpIncludeTotalPrice = _tmp_1 != 0
          val _tmpCustomerDetails: String?
          if (_stmt.isNull(_columnIndexOfCustomerDetails)) {
            _tmpCustomerDetails = null
          } else {
            _tmpCustomerDetails = _stmt.getText(_columnIndexOfCustomerDetails)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _tmpSettings = ProposalSettingsDTO(_tmpId,_tmpPriceProposalId,_tmpStartPrice,_tmpValidity,_tmpCurrency,_tmpIncludeTax,_tmpTaxRate,_tmpFooterText,_tmpIncludeTotalPrice,_tmpCustomerDetails,_tmpCreatedAt,_tmpUpdatedAt)
          val _businessDetailsCollection: BusinessDetailsLocalDTO?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
          // null when the settings row has no business details.
          _businessDetailsCollection = _tmpFetchingMap.get(_tmpKey_2)
          _item_1 = SettingsWithBusinessDetails2(_tmpSettings,_businessDetailsCollection)
          // Replacing the null placeholder here is what lets the callers' non-null settings check
          // pass.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Class-level helper that Room calls to learn which type converters this DAO depends on.
   */
  public companion object {
    /**
     * Returns an empty list: every column here maps directly to a String, a number or a 0/1 flag,
     * so no converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
