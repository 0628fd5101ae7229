/*
 * Stores price proposals with their line items, settings and business details in the Room
 * database, and reads them back as full records, per-contact streams and paged workspace
 * summaries. saveProposal, updateProposal and replaceProposal first write or update the proposal
 * row, then replace its child items and settings, and link the business details to the new
 * settings row id. insertProposals runs saveProposal once per proposal. The joined summary queries
 * build a contact name, a currency and a total from several tables and leave out proposals with
 * status DELETED.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.priceproposal.data.local.priceproposal.model.BusinessDetailsLocalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalItemDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.update.PriceProposalSyncUpdateDTO
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

@Dao
abstract class PriceProposalDao {

    /**
     * Each proposal gets its own transaction, so a failing one is logged by insertProposalSafely
     * and the loop moves on to the next.
     */
    open fun insertProposals(db: AppDatabase, list: List<PriceProposalWithItems>) {
        list.forEach { item ->
            db.runInTransaction {
                insertProposalSafely(item)
            }
        }
    }

    /**
     * Catches any exception from saveProposal, reports it to crash reporting and the HTTP error
     * log, and returns normally, so the caller never sees the failure.
     */
    private fun insertProposalSafely(proposal: PriceProposalWithItems) {
        try {
            saveProposal(proposal)
        } catch (error: Exception) {
            CrashReporter.instance.log("PriceProposalDAO: insert proposal Error: $error")
            CrashReporter.instance.record(error)
            HttpTelemetry.ErrorLogger.instance.logError(
                "ERROR", "Unable to add proposal: $proposal $error"
            )
        }
    }

    /**
     * Row type for countProposalsPerContact; the query's column aliases contactUuid and count
     * match these property names.
     */
    data class ContactCount(
        val contactUuid: String,
        val count: Int
    )

    @Query("DELETE FROM price_proposal_local WHERE uuid IN (:ids)")
    abstract fun deleteProposals(ids: List<String>): Completable

    @Query("DELETE FROM price_proposal_local WHERE uuid = :proposalId")
    abstract fun deleteProposal(proposalId: String): Completable

    /**
     * With IGNORE a conflicting row is left as it is and the call returns -1 instead of a row id;
     * upsertPriceProposal relies on that.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertPriceProposalIgnore(priceProposal: PriceProposalDTO): Long

    /**
     * REPLACE deletes any row that conflicts and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun replacePriceProposal(priceProposal: PriceProposalDTO): Long

    /**
     * Updates only an existing row matched by primary key; if no such row exists, nothing is
     * written.
     */
    @Update(entity = PriceProposalDTO::class)
    abstract fun updatePriceProposal(priceProposal: PriceProposalDTO)

    /**
     * IGNORE keeps an existing row with the same key unchanged; saveBusinessDetails decides when a
     * new uuid is needed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertBusinessDetails(businessDetailsLocal: BusinessDetailsLocalDTO): Long

    @Query("SELECT * FROM business_details_local WHERE uuid = :businessDetailsId")
    abstract fun getBusinessDetails(businessDetailsId: String): BusinessDetailsLocalDTO?

    @Transaction
    @Query("SELECT * FROM price_proposal_local WHERE workspace_id = :workspaceId")
    abstract fun getProposalsByWorkspace(workspaceId: String): Single<List<PriceProposalWithItems>>

    @Transaction
    @Query("SELECT * FROM price_proposal_local WHERE contact_uuid = :contactId ORDER BY created_at DESC")
    abstract fun observeProposalsByContact(contactId: String): Observable<List<PriceProposalWithItems>>

    /**
     * Live summary of every non-deleted proposal in a workspace, newest first. The name comes from
     * the user account that matches contact_uuid, otherwise from the profile connection, otherwise
     * NULL. Missing name parts become empty strings, so a first name "Ana" with no last name gives
     * "Ana ". Currency falls back to USD when there is no current settings row. Disabled items are
     * dropped in the join, so a proposal with no enabled items totals 0.0.
     */
    @Transaction
    @Query(
        """
            SELECT
              p.uuid as uuid,
              p.contact_uuid,
              p.status,
              p.created_at,
              c.uuid AS contact_id,
              CASE
                WHEN ua.uuid IS NOT NULL THEN
                  COALESCE(ua.name, '') || ' ' || COALESCE(ua.last_name, '')
                WHEN pc.uuid IS NOT NULL THEN
                  COALESCE(pc.first_name, '') || ' ' || COALESCE(pc.last_name, '')
                ELSE NULL
              END AS contact_name,
              c.email,
              c.phone_numbers,
              COALESCE(ps.currency, 'USD') AS currency,
              COALESCE(SUM(pi.total), 0.0) AS total_amount
            FROM price_proposal_local AS p
            LEFT JOIN user_account_local AS ua ON ua.uuid = p.contact_uuid
            LEFT JOIN profile_connection AS pc ON pc.uuid = p.contact_uuid
            LEFT JOIN contact_local AS c ON c.uuid = p.contact_uuid
            LEFT JOIN (
              SELECT price_proposal_id, currency
              FROM proposal_settings
              WHERE is_current = 1
            ) AS ps ON ps.price_proposal_id = p.uuid
            LEFT JOIN proposal_item AS pi ON pi.price_proposal_id = p.uuid AND pi.disabled = 0
            WHERE p.workspace_id =  :workspaceId AND p.status != 'DELETED'
            GROUP BY p.uuid
            ORDER BY p.created_at DESC
        """
    )
    abstract fun observeProposalSummaries(workspaceId: String): Observable<List<PriceProposalWithContact3>>

    /**
     * Returns one page of the same summaries, newest first: limit 20 with offset 40 returns rows
     * 41 to 60. Disabled items stay joined here but add 0 through the CASE, which gives the same
     * total as the live query.
     */
    @Transaction
    @Query(
        """
            SELECT
              p.uuid,
              p.contact_uuid,
              p.status,
              p.created_at,
              c.uuid AS contact_id,
              CASE
                WHEN ua.uuid IS NOT NULL THEN
                  COALESCE(ua.name, '') || ' ' || COALESCE(ua.last_name, '')
                WHEN pc.uuid IS NOT NULL THEN
                  COALESCE(pc.first_name, '') || ' ' || COALESCE(pc.last_name, '')
                ELSE NULL
              END AS contact_name,
              c.email,
              c.phone_numbers,
              COALESCE(ps.currency, 'USD') AS currency,
              COALESCE(SUM(CASE WHEN pi.disabled = 0 THEN pi.total ELSE 0 END), 0.0) AS total_amount
            FROM price_proposal_local AS p
            LEFT JOIN user_account_local AS ua ON ua.uuid = p.contact_uuid
            LEFT JOIN profile_connection AS pc ON pc.uuid = p.contact_uuid
            LEFT JOIN contact_local AS c ON c.uuid = p.contact_uuid
            LEFT JOIN (
              SELECT
                price_proposal_id,
                currency
              FROM proposal_settings
              WHERE is_current = 1
            ) AS ps ON ps.price_proposal_id = p.uuid
            LEFT JOIN proposal_item AS pi ON pi.price_proposal_id = p.uuid
            WHERE p.workspace_id = :workspaceId AND p.status != 'DELETED'
            GROUP BY p.uuid
            ORDER BY p.created_at DESC
            LIMIT :limit
            OFFSET :offset
        """
    )
    abstract fun getProposalPage(workspaceId: String, offset: Int, limit: Int): Single<List<PriceProposalWithContact3>>

    /**
     * Room binds notShow as 0 or 1. False applies no contact filter. True keeps only proposals
     * whose contact row has no_show = 1, so proposals without a contact_local row drop out.
     */
    @Query(
        """
            SELECT
              p.uuid AS uuid,
              p.contact_uuid,
              p.status,
              p.created_at,
              c.uuid AS contact_id,
              CASE
                WHEN ua.uuid IS NOT NULL THEN
                  COALESCE(ua.name, '') || ' ' || COALESCE(ua.last_name, '')
                WHEN pc.uuid IS NOT NULL THEN
                  COALESCE(pc.first_name, '') || ' ' || COALESCE(pc.last_name, '')
                ELSE NULL
              END AS contact_name,
              c.email,
              c.phone_numbers,
              COALESCE(ps.currency, 'USD') AS currency,
              COALESCE(SUM(CASE WHEN pi.disabled = 0 THEN pi.total ELSE 0 END), 0.0) AS total_amount
            FROM price_proposal_local AS p
            LEFT JOIN user_account_local AS ua ON ua.uuid = p.contact_uuid
            LEFT JOIN profile_connection AS pc ON pc.uuid = p.contact_uuid
            LEFT JOIN contact_local AS c ON c.uuid = p.contact_uuid
            LEFT JOIN (
              SELECT
                price_proposal_id,
                currency
              FROM proposal_settings
              WHERE is_current = 1
            ) AS ps ON ps.price_proposal_id = p.uuid
            LEFT JOIN proposal_item AS pi ON pi.price_proposal_id = p.uuid
            WHERE p.workspace_id = :workspaceId AND p.status != 'DELETED'
              AND (:notShow = 0 OR c.no_show = :notShow)
            GROUP BY p.uuid
            ORDER BY p.created_at DESC
            LIMIT :limit
            OFFSET :offset
        """
    )
    abstract fun getProposalPageFiltered(
        workspaceId: String,
        offset: Int,
        limit: Int,
        notShow: Boolean
    ): Single<List<PriceProposalWithContact3>>

    /**
     * Both date bounds are inclusive and compared against created_at, so startDate and endDate
     * must use the same unit as that column.
     */
    @Query(
        """
            SELECT
              p.uuid AS uuid,
              p.contact_uuid,
              p.status,
              p.created_at,
              c.uuid AS contact_id,
              CASE
                WHEN ua.uuid IS NOT NULL THEN
                  COALESCE(ua.name, '') || ' ' || COALESCE(ua.last_name, '')
                WHEN pc.uuid IS NOT NULL THEN
                  COALESCE(pc.first_name, '') || ' ' || COALESCE(pc.last_name, '')
                ELSE NULL
              END AS contact_name,
              c.email,
              c.phone_numbers,
              COALESCE(ps.currency, 'USD') AS currency,
              COALESCE(SUM(CASE WHEN pi.disabled = 0 THEN pi.total ELSE 0 END), 0.0) AS total_amount
            FROM price_proposal_local AS p
            LEFT JOIN user_account_local AS ua ON ua.uuid = p.contact_uuid
            LEFT JOIN profile_connection AS pc ON pc.uuid = p.contact_uuid
            LEFT JOIN contact_local AS c ON c.uuid = p.contact_uuid
            LEFT JOIN (
              SELECT
                price_proposal_id,
                currency
              FROM proposal_settings
              WHERE is_current = 1
            ) AS ps ON ps.price_proposal_id = p.uuid
            LEFT JOIN proposal_item AS pi ON pi.price_proposal_id = p.uuid
            WHERE p.workspace_id = :workspaceId AND p.status != 'DELETED'
              AND p.created_at >= :startDate AND p.created_at <= :endDate
              AND (:notShow = 0 OR c.no_show = :notShow)
            GROUP BY p.uuid
            ORDER BY p.created_at DESC
            LIMIT :limit
            OFFSET :offset
        """
    )
    abstract fun getProposalPageInDateRangeFiltered(
        workspaceId: String,
        offset: Int,
        limit: Int,
        startDate: Long,
        endDate: Long,
        notShow: Boolean
    ): Single<List<PriceProposalWithContact3>>

    /**
     * Disabled items count as 0 in total_amount, as in the other pages.
     */
    @Transaction
    @Query(
        """
            SELECT
              p.uuid,
              p.contact_uuid,
              p.status,
              p.created_at,
              c.uuid AS contact_id,
              CASE
                WHEN ua.uuid IS NOT NULL THEN
                  COALESCE(ua.name, '') || ' ' || COALESCE(ua.last_name, '')
                WHEN pc.uuid IS NOT NULL THEN
                  COALESCE(pc.first_name, '') || ' ' || COALESCE(pc.last_name, '')
                ELSE NULL
              END AS contact_name,
              c.email,
              c.phone_numbers,
              COALESCE(ps.currency, 'USD') AS currency,
              COALESCE(SUM(CASE WHEN pi.disabled = 0 THEN pi.total ELSE 0 END), 0.0) AS total_amount
            FROM price_proposal_local AS p
            LEFT JOIN user_account_local AS ua ON ua.uuid = p.contact_uuid
            LEFT JOIN profile_connection AS pc ON pc.uuid = p.contact_uuid
            LEFT JOIN contact_local AS c ON c.uuid = p.contact_uuid
            LEFT JOIN (
              SELECT
                price_proposal_id,
                currency
              FROM proposal_settings
              WHERE is_current = 1
            ) AS ps ON ps.price_proposal_id = p.uuid
            LEFT JOIN proposal_item AS pi ON pi.price_proposal_id = p.uuid
            WHERE p.workspace_id = :workspaceId AND p.status != 'DELETED'
              AND p.created_at >= :startDate
              AND p.created_at <= :endDate
            GROUP BY p.uuid
            ORDER BY p.created_at DESC
            LIMIT :limit
            OFFSET :offset
        """
    )
    /**
     * Same inclusive created_at range as getProposalPageInDateRangeFiltered, with no no-show
     * condition.
     */
    abstract fun getProposalPageInDateRange(
        workspaceId: String,
        offset: Int,
        limit: Int,
        startDate: Long,
        endDate: Long
    ): Single<List<PriceProposalWithContact3>>

    /**
     * Items with a clashing key are skipped silently; saveProposalParts deletes the proposal's
     * items first, so normally every item is new.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertProposalItems(items: List<ProposalItemDTO>)

    /**
     * Returns the new settings row id, which becomes priceProposalSettingsId on the business
     * details; it is -1 if the insert was ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertProposalSettings(settings: ProposalSettingsDTO): Long

    /**
     * Deletes by price_proposal_id, so every settings row of that proposal is removed.
     */
    @Query("DELETE FROM proposal_settings WHERE price_proposal_id = :proposalSettingId")
    abstract fun deleteProposalSettings(proposalSettingId: String)

    @Query("UPDATE business_details_local SET logo_uri = :uri WHERE uuid = :businessDetailsId")
    abstract fun updateBusinessDetailsUri(businessDetailsId: String, uri: String)

    /**
     * Stores the generated file's location and the language it was produced in on the proposal
     * row.
     */
    @Query("UPDATE price_proposal_local SET file_uri = :uri, file_language = :language WHERE uuid = :proposalId")
    abstract fun setProposalFile(proposalId: String, uri: String, language: String)

    @Query("DELETE FROM proposal_item WHERE price_proposal_id = :proposalId")
    abstract fun deleteItemsForProposal(proposalId: String)

    @Query("DELETE FROM proposal_settings WHERE price_proposal_id = :proposalId")
    abstract fun deleteSettingsForProposal(proposalId: String)

    @Transaction
    @Query("SELECT * FROM price_proposal_local WHERE uuid = :proposalId")
    abstract fun getProposalSummary(proposalId: String): Single<PriceProposalWithContact3>

    /**
     * The createdAfter bound is inclusive, and Room re-emits the count as the table changes.
     */
    @Transaction
    @Query(
        """
            SELECT COUNT(p.uuid) AS count 
            FROM price_proposal_local AS p 
            WHERE p.status <> 'DELETED' AND p.workspace_id = :workspaceId
              AND p.created_at >= :createdAfter
        """
    )
    abstract fun countCreatedAfter(workspaceId: String, createdAfter: Long): Observable<Int>

    @Transaction
    @Query(
        """
            SELECT * FROM price_proposal_local 
            WHERE workspace_id = :workspaceId
            AND status != 'DELETED'
            ORDER BY created_at DESC
            LIMIT 1
            """
    )
    /**
     * Gives an empty Maybe when the workspace has no non-deleted proposal; otherwise it gives only
     * the newest by created_at.
     */
    abstract fun findLatestProposal(workspaceId: String): Maybe<PriceProposalWithItems>

    @Transaction
    @Query(
        """
            SELECT * FROM price_proposal_local 
            WHERE contact_uuid = :contactId
            AND status != 'DELETED'
            ORDER BY created_at DESC
            LIMIT 1
            """
    )
    /**
     * Same as findLatestProposal, but scoped to one contact instead of a workspace.
     */
    abstract fun findLatestProposalForContact(contactId: String): Maybe<PriceProposalWithItems>

    @Transaction
    @Query(
        """
            UPDATE price_proposal_local
            SET status = :status,
                updated_at = :updatedAt,
                updated_by = 'local',
                local_changed_fields = 'status',
                local_updated_at = :updatedAt
            WHERE uuid = :uuid 
            """
    )
    /**
     * Marks the row as changed locally: local_changed_fields is set to just 'status', and
     * updated_at and local_updated_at both take updatedAt. The default nowMillis() is evaluated on
     * each call.
     */
    abstract fun changeStatus(uuid: String, status: String, updatedAt: Long = nowMillis()): Completable

    /**
     * Never overwrites a stored row that has different content. A null uuid, or a uuid whose
     * stored row differs, gets a fresh random uuid, so a changed copy of row "b1" becomes a new
     * row and "b1" stays. An absent or identical row keeps its uuid, and the IGNORE insert makes
     * the identical case a no-op.
     */
    fun saveBusinessDetails(businessDetailsLocal: BusinessDetailsLocalDTO) {
        if (businessDetailsLocal.uuid != null) {
            val currentDescription = getBusinessDetails(businessDetailsLocal.uuid)
            if (currentDescription == null || currentDescription == businessDetailsLocal) {
                insertBusinessDetails(businessDetailsLocal)
            } else {
                val newUuid = UUID.randomUUID().toString()
                insertBusinessDetails(businessDetailsLocal.copy(uuid = newUuid))
            }
        } else {
            val newUuid = UUID.randomUUID().toString()
            insertBusinessDetails(businessDetailsLocal.copy(uuid = newUuid))
        }
    }

    // Inserts the proposal; if the row already exists, applies it as a sync update instead.
    fun upsertPriceProposal(priceProposal: PriceProposalDTO): Long {
        // The IGNORE insert returns -1 when the uuid already exists.
        val rowId = insertPriceProposalIgnore(priceProposal)
        if (rowId == -1L) {
            applySyncUpdate(priceProposal.toSyncUpdate())
        }
        // The result is also -1 when the existing row was updated instead, so callers cannot use
        // it as a row id in that case.
        return rowId
    }

    /**
     * Partial update keyed by the primary key: only the columns in PriceProposalSyncUpdateDTO are
     * written onto the price_proposal_local row.
     */
    @Update(entity = PriceProposalDTO::class)
    abstract fun applySyncUpdate(update: PriceProposalSyncUpdateDTO)

    /**
     * Runs when called, on the caller's thread, unlike deleteProposals, which returns a
     * Completable.
     */
    @Query("DELETE FROM price_proposal_local WHERE uuid IN (:proposalIds)")
    abstract fun deleteByProposalIds(proposalIds: List<String>)

    /**
     * The statement names only price_proposal_local; it touches no other table directly.
     */
    @Query("DELETE FROM price_proposal_local")
    abstract fun deleteAll()

    /**
     * Replaces the proposal's whole child set: items and settings are re-pointed at the proposal's
     * uuid, the old rows for that uuid are deleted, and the new ones are inserted. saveProposal
     * and updateProposal call it after writing the proposal row.
     */
    fun saveProposalParts(proposal: PriceProposalWithItems) {
        val itemsWithProposalId = proposal.items.map { it.copy(priceProposalId = proposal.proposal.uuid) }
        deleteItemsForProposal(proposal.proposal.uuid)
        insertProposalItems(itemsWithProposalId)

        val settings = proposal.settings.settings.copy(priceProposalId = proposal.proposal.uuid)
        deleteSettingsForProposal(proposal.proposal.uuid)
        // This row id links the business details to the settings row just written.
        val settingsId = insertProposalSettings(settings)

        val businessDetails = proposal.settings.businessDetails
            ?.copy(priceProposalSettingsId = settingsId)
        businessDetails?.let {
            it.uuid?.let { deleteProposalSettings(it) }
            saveBusinessDetails(it)
        }
    }

    /**
     * A single transaction covers the upsert and all child writes, so a failure rolls back the
     * proposal together with its items and settings.
     */
    @Transaction
    open fun saveProposal(proposal: PriceProposalWithItems) {
        upsertPriceProposal(proposal.proposal)
        saveProposalParts(proposal)
    }

    /**
     * Deletes the old items and settings first, then updates the proposal row by key and inserts
     * the new children. Unlike saveProposal it never inserts the proposal row, so it expects that
     * row to exist already.
     */
    @Transaction
    open fun replaceProposal(proposal: PriceProposalWithItems) {
        val proposalId = proposal.proposal.uuid

        deleteItemsForProposal(proposalId)
        deleteSettingsForProposal(proposalId)

        updatePriceProposal(proposal.proposal)

        val itemsWithProposalId = proposal.items.map { it.copy(priceProposalId = proposalId) }
        insertProposalItems(itemsWithProposalId)

        val settings = proposal.settings.settings.copy(priceProposalId = proposalId)
        val settingsId = insertProposalSettings(settings)

        val businessDetails = proposal.settings.businessDetails?.copy(
            priceProposalSettingsId = settingsId
        )
        businessDetails?.let {
            saveBusinessDetails(it)
        }
    }

    /**
     * Writes the whole proposal row with REPLACE, then replaces the children the same way
     * saveProposal does.
     */
    @Transaction
    open fun updateProposal(proposal: PriceProposalWithItems) {
        replacePriceProposal(proposal.proposal)
        saveProposalParts(proposal)
    }

    @Transaction
    @Query("SELECT COUNT(*) FROM price_proposal_local WHERE contact_uuid = :contactId")
    abstract fun countProposalsForContact(contactId: String): Single<Int>

    @Transaction
    @Query(
        """
            SELECT contact_uuid AS contactUuid, COUNT(uuid) AS count 
            FROM price_proposal_local 
            WHERE contact_uuid IN (:contactIds)
            GROUP BY contact_uuid
        """
    )
    /**
     * Contacts with no proposals are missing from the result rather than given 0, and DELETED
     * proposals are counted.
     */
    abstract fun countProposalsPerContact(contactIds: List<String>): Single<List<ContactCount>>

    /**
     * Flags the contact as changed locally, recording no_show and updated_at as the changed
     * fields; updatedAt defaults to the time of the call.
     */
    @Query("UPDATE contact_local SET no_show = :notShow, updated_at = :updatedAt, updated_by = 'local', local_changed_fields = 'no_show,updated_at', local_updated_at = :updatedAt WHERE uuid = :uuid")
    abstract fun setNotShowAttr(uuid: String, notShow: Boolean, updatedAt: Long = nowMillis()): Completable

    /**
     * Applies the same change marking to a list of contacts in one statement.
     */
    @Query("UPDATE contact_local SET no_show = :notShow, updated_at = :updatedAt, updated_by = 'local', local_changed_fields = 'no_show,updated_at', local_updated_at = :updatedAt WHERE uuid in (:uuids)")
    abstract fun setNotShowAttr(uuids: List<String>, notShow: Boolean, updatedAt: Long = nowMillis()): Completable

    @Query(
        """
            SELECT COUNT(uuid) 
            FROM price_proposal_local 
            WHERE contact_uuid = :contactId AND status = 'SENT'
        """
    )
    /**
     * Only SENT proposals are counted; a contact with none gives 0.
     */
    abstract fun countSentForContact(contactId: String): Single<Int>

}
