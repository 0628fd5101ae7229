/*
 * Implements UpdatesDelegate for per-workspace sync. Tokens are saved, loaded and reset per
 * workspace and sync type through WorkspaceRepository. getUpdates asks SyncUpdatesApi for the
 * changes of one type, passing the user's email, the workspace, a sync tag from params, a limit of
 * 1000 and the current token. Every public method needs a non-null workspaceId, and notification
 * syncs are logged for debugging.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class WorkspaceUpdatesDelegate(
    private val userSettings: UserSessionStorage,
    private val streamApi: SyncUpdatesApi,
    private val workspaceRepo: WorkspaceRepository
) : UpdatesDelegate {

    /**
     * Stateless, so one shared instance serves every getToken call; it wraps the loaded Resource's
     * data with wrapNullable.
     */
    private object TokenMapper : Function<Resource<String>, Maybe2<String?>> {
        override fun apply(t: Resource<String>): Maybe2<String?> = t.data.wrapNullable()
    }

    /**
     * Logs the loaded token only for notification syncs, reporting isFirstSync as true when get()
     * returns null.
     */
    private class TokenLogger(
        private val type: SyncType,
        private val workspaceId: String
    ) : Consumer<Maybe2<String?>> {

        override fun accept(t: Maybe2<String?>) {
            if (type == SyncType.NOTIFICATIONS) {
                Log.d(
                    "NOTIFICATION_SYNC_DEBUG",
                    "getToken for NOTIFICATIONS: workspaceId=$workspaceId, token=${t.get()} (isFirstSync=${t.get() == null})"
                )
            }
        }
    }

    override fun saveToken(workspaceId: String?, type: SyncType, token: String): Completable {
        // require throws IllegalArgumentException at call time, before any Completable is built,
        // so a null id never reaches the repository.
        require(workspaceId != null)
        if (type == SyncType.NOTIFICATIONS) {
            Log.d(
                "NOTIFICATION_SYNC_DEBUG",
                "updateToken for NOTIFICATIONS: workspaceId=$workspaceId, newToken=$token"
            )
        }
        return workspaceRepo.updateWorkspaceTokenAsync(workspaceId, type, token)
    }

    override fun getToken(workspaceId: String?, type: SyncType): Single<Maybe2<String?>> {
        require(workspaceId != null)
        // Maps the repository result to a possibly empty token, then logs it on success without
        // changing the value.
        return workspaceRepo.loadWorkspaceToken(workspaceId, type)
            .map(TokenMapper)
            .doOnSuccess(TokenLogger(type, workspaceId))
    }


    override fun deleteToken(workspaceId: String?, type: SyncType): Completable {
        require(workspaceId != null)
        // Clears the stored token for this workspace and type through the repository.
        return workspaceRepo.resetWorkspaceTokenAsync(workspaceId, type)
    }

    override fun getUpdates(
        workspaceId: String?,
        type: SyncType,
        token: String?,
        params: Any?
    ): Single<UpdatesResponse> {
        require(workspaceId != null)
        val syncTag = GlobalSyncParams.extractSyncTag(params)
        // email!! throws NullPointerException when userSettings.email is null. For workspace w1
        // and a null token, the timing tag is WorkspaceUpdatesDelegate:getUpdates:w1::null.
        return fetchUpdates(type, userSettings.email!!, workspaceId, syncTag, 1000, token)
            .timeSingle(tag = "WorkspaceUpdatesDelegate:getUpdates:$workspaceId::$token")
    }

    private fun fetchUpdates(
        type: SyncType,
        email: String,
        workspaceId: String,
        syncTag: String?,
        limit: Int,
        token: String?
    ): Single<UpdatesResponse> {
        // This when has no else branch, so it compiles only while every SyncType has a branch, and
        // a new type needs its own endpoint here. Every branch passes the same five arguments.
        return when (type) {
            SyncType.CONTACTS -> streamApi.fetchContactUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.TASKS -> streamApi.fetchTaskUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.NOTES -> streamApi.fetchNoteUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.TAGS -> streamApi.fetchTagUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.TAG_LINKS -> streamApi.fetchTagLinkUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.BOARD_COLUMNS -> streamApi.fetchBoardColumnUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.BOARD_ITEMS -> streamApi.fetchBoardItemUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.NOTIFICATIONS -> streamApi.fetchNotificationUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.PRICE_PROPOSALS -> streamApi.fetchPriceProposalUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.PRICE_PROPOSAL_SETTINGS -> streamApi.fetchPriceProposalSettingsUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.FILES -> streamApi.fetchFileUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.CUSTOM_FIELDS -> streamApi.fetchCustomFieldUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.CUSTOM_FIELD_VALUES -> streamApi.fetchCustomFieldValueUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
            SyncType.PROFORMA_INVOICES -> streamApi.fetchProformaInvoiceUpdatesForWorkspace(email, workspaceId, syncTag, limit, token)
        }
    }
}
