/*
 * Serves sync updates and their tokens for the current user, per SyncType. getUpdates reads the
 * stored email and a sync tag taken from params. It then routes to a workspace-scoped or an
 * unscoped stream fetch chosen by type, passing UPDATE_PAGE_LIMIT as the page limit. Tokens live
 * in TokenStorage keyed only by SyncType: getToken, saveToken and deleteToken accept a workspaceId
 * but never use it. Every storage access is wrapped in Single.fromCallable or
 * Completable.fromAction, so it runs at subscription time, not when the method is called.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PersonalUpdatesDelegate(
    private val userSettings: UserSessionStorage,
    private val streamApi: SyncUpdatesApi,
    private val personalUpdateToken: TokenStorage
) : UpdatesDelegate {

    companion object {
        /**
         * Passed as updatePageLimit to every fetch call in both routing branches.
         */
        private const val UPDATE_PAGE_LIMIT: Int = 1000
    }

    /**
     * Reads the token for this type synchronously and wraps it, null included, in Maybe2.of.
     */
    private fun fetchTokenAction(type: SyncType): Maybe2<String?> {
        return Maybe2.of(personalUpdateToken.getToken(type))
    }

    /**
     * Because the read sits inside fromCallable, each subscription reads storage again and sees
     * the latest saved token.
     */
    override fun getToken(workspaceId: String?, type: SyncType): Single<Maybe2<String?>> {
        return Single.fromCallable {
            fetchTokenAction(type)
        }
    }

    override fun getUpdates(
        workspaceId: String?,
        type: SyncType,
        token: String?,
        params: Any?
    ): Single<UpdatesResponse> {

        // The extracted tag is forwarded unchanged to the fetch call as its onlineSync argument.
        val onlineSync = GlobalSyncParams.extractSyncTag(params)
        // A missing email is forwarded as an empty string rather than failing here.
        val email = userSettings.email.orEmpty()
        // A non-null workspaceId selects the workspace endpoints. For example, workspaceId "w1"
        // with TASKS calls fetchTaskUpdatesForWorkspace(email, "w1", tag, 1000, token), while a
        // null workspaceId calls fetchTaskUpdates(email, tag, 1000, token).
        val single = if (workspaceId != null) {
            fetchUpdatesInWorkspace(type, email, workspaceId, onlineSync, UPDATE_PAGE_LIMIT, token)
        } else {
            fetchUpdates(type, email, onlineSync, UPDATE_PAGE_LIMIT, token)
        }
        // The timing label embeds the token, so each page request gets its own label.
        return single.timeSingle("PersonalUpdatesDelegate:getUpdates:$token")
    }

    /**
     * The when is used as the return expression, so it must cover every SyncType. Adding a
     * constant stops compilation until this block and fetchUpdates both gain a branch. The return
     * type is inferred from the branches and must match what getUpdates returns.
     */
    private fun fetchUpdatesInWorkspace(
        type: SyncType,
        email: String,
        workspaceId: String,
        onlineSync: String?,
        updatePageLimit: Int,
        token: String?
    ) = when (type) {
        // Every branch passes its arguments in the same order: email, workspaceId, onlineSync,
        // page limit, token.
        SyncType.CONTACTS -> streamApi.fetchContactUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.TASKS -> streamApi.fetchTaskUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.NOTES -> streamApi.fetchNoteUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.TAGS -> streamApi.fetchTagUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.TAG_LINKS -> streamApi.fetchTagLinkUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.BOARD_COLUMNS -> streamApi.fetchBoardColumnUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.BOARD_ITEMS -> streamApi.fetchBoardItemUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.NOTIFICATIONS -> streamApi.fetchNotificationUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.PRICE_PROPOSALS -> streamApi.fetchPriceProposalUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.PRICE_PROPOSAL_SETTINGS -> streamApi.fetchPriceProposalSettingsUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.FILES -> streamApi.fetchFileUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.CUSTOM_FIELDS -> streamApi.fetchCustomFieldUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.CUSTOM_FIELD_VALUES -> streamApi.fetchCustomFieldValueUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.PROFORMA_INVOICES -> streamApi.fetchProformaInvoiceUpdatesForWorkspace(
            email,
            workspaceId,
            onlineSync,
            updatePageLimit,
            token
        )
    }

    /**
     * Same type-to-endpoint routing as fetchUpdatesInWorkspace, using the unscoped endpoints,
     * which take no workspace argument.
     */
    private fun fetchUpdates(
        type: SyncType,
        email: String,
        onlineSync: String?,
        updatePageLimit: Int,
        token: String?
    ) = when (type) {
        SyncType.CONTACTS -> streamApi.fetchContactUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.TASKS -> streamApi.fetchTaskUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.NOTES -> streamApi.fetchNoteUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.TAGS -> streamApi.fetchTagUpdates(email, onlineSync, updatePageLimit, token)
        SyncType.TAG_LINKS -> streamApi.fetchTagLinkUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.BOARD_COLUMNS -> streamApi.fetchBoardColumnUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.BOARD_ITEMS -> streamApi.fetchBoardItemUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.NOTIFICATIONS -> streamApi.fetchNotificationUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.PRICE_PROPOSALS -> streamApi.fetchPriceProposalUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.PRICE_PROPOSAL_SETTINGS -> streamApi.fetchPriceProposalSettingsUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.FILES -> streamApi.fetchFileUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.CUSTOM_FIELDS -> streamApi.fetchCustomFieldUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.CUSTOM_FIELD_VALUES -> streamApi.fetchCustomFieldValueUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )

        SyncType.PROFORMA_INVOICES -> streamApi.fetchProformaInvoiceUpdates(
            email,
            onlineSync,
            updatePageLimit,
            token
        )
    }

    /**
     * The token is stored under the type alone, so saving for one workspace overwrites the slot
     * that every other workspace and the unscoped case read for that type.
     */
    override fun saveToken(
        workspaceId: String?,
        type: SyncType,
        token: String
    ): Completable {
        // The write happens only on subscription; calling saveToken without subscribing stores
        // nothing.
        return Completable.fromAction {
            saveTokenAction(token, type)
        }
    }

    private fun saveTokenAction(token: String, type: SyncType) {
        personalUpdateToken.putToken(token, type)
    }

    /**
     * Like saveToken, this ignores workspaceId and clears the single slot shared by all workspaces
     * for the type.
     */
    override fun deleteToken(
        workspaceId: String?,
        type: SyncType
    ): Completable {
        return Completable.fromAction {
            removeTokenAction(type)
        }
    }

    /**
     * Clearing writes null into the slot instead of removing it, so a later getToken yields
     * Maybe2.of(null).
     */
    private fun removeTokenAction(type: SyncType) {
        personalUpdateToken.putToken(null, type)
    }
}
