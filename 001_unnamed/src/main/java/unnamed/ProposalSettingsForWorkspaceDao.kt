package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsForWorkspaceDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.settingsforworkspace.BusinessDetailsForWorkspaceDTO
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * Price proposal settings of a workspace and their business details.
 */
@Dao
abstract class ProposalSettingsForWorkspaceDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertSettings(obj: ProposalSettingsForWorkspaceDTO): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBusinessDetails(dto: BusinessDetailsForWorkspaceDTO): Long

    @Update
    abstract fun update(obj: ProposalSettingsForWorkspaceDTO)

    @Update
    abstract fun updateBusinessDetails(dto: BusinessDetailsForWorkspaceDTO)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertSettingsList(obj: List<ProposalSettingsForWorkspaceDTO>): List<Long>

    @Query("DELETE FROM price_proposal_business_details_for_workspace WHERE price_proposal_settings_id=:priceProposalSettingsUuid")
    abstract fun deleteDetailsBySettingsId(priceProposalSettingsUuid: String)

    @Transaction
    @Query("SELECT * FROM price_proposal_settings_for_workspace WHERE workspace_id = :workspaceId LIMIT 1")
    abstract fun findSettingsByWorkspaceMaybe(workspaceId: String): Maybe<ProposalSettingsWithDetails>

    @Query("SELECT * FROM price_proposal_settings_for_workspace WHERE workspace_id = :workspaceId LIMIT 1")
    abstract fun findSettingsByWorkspace(workspaceId: String): ProposalSettingsForWorkspaceDTO?

    @Transaction
    @Query("SELECT * FROM price_proposal_settings_for_workspace WHERE pending_action IS NOT NULL AND workspace_id =:workspaceId LIMIT 1")
    abstract fun findPendingSettings(workspaceId: String): ProposalSettingsWithDetails?

    @Query("DELETE FROM price_proposal_settings_for_workspace WHERE workspace_id=:workspaceId")
    abstract fun delete(workspaceId: String)

    @Query("DELETE FROM price_proposal_settings_for_workspace")
    abstract fun deleteAll()

    @Query("UPDATE price_proposal_business_details_for_workspace SET logo_uri = :uri WHERE uuid = :businessDetailsId")
    abstract fun updateBusinessDetailsLogo(businessDetailsId: String, uri: String?)

    @Update
    abstract fun updateSettingsList(obj: List<ProposalSettingsForWorkspaceDTO>)

    @Transaction
    @Query("SELECT * FROM price_proposal_settings_for_workspace WHERE workspace_id = :workspaceId LIMIT 1")
    abstract fun observeSettingsByWorkspace(workspaceId: String): Observable<ProposalSettingsWithDetails>

    @Query("UPDATE price_proposal_settings_for_workspace SET pending_action = null WHERE uuid in (:ids)")
    abstract fun clearPendingActions(ids: List<String>): Completable

    /**
     * The settings row's details are replaced by these: a settings row keeps one details row.
     */
    @Transaction
    open fun saveBusinessDetails(details: BusinessDetailsForWorkspaceDTO): Long {
        deleteDetailsBySettingsId(details.getPriceProposalSettingsId())
        return insertBusinessDetails(details)
    }

    @Transaction
    open fun saveSettings(settings: ProposalSettingsForWorkspaceDTO): Long = insertOrUpdateSettings(settings)

    /**
     * Inserts the row, or updates it when a row with its uuid is already stored (the insert then
     * returns -1).
     */
    @Transaction
    open fun insertOrUpdateSettings(obj: ProposalSettingsForWorkspaceDTO): Long {
        val id = insertSettings(obj)
        if (id == -1L) update(obj)
        return id
    }

    @Transaction
    open fun insertOrUpdateBusinessDetails(obj: BusinessDetailsForWorkspaceDTO): Long {
        val id = insertBusinessDetails(obj)
        if (id == -1L) updateBusinessDetails(obj)
        return id
    }
}
