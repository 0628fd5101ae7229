/*
 * Reactive contract for per-workspace price proposal settings, wrapped in Maybe2. observe returns
 * a stream that may emit repeatedly, fetch and get each produce a single value, and update, save
 * and deleteWorkspaces only signal completion or error.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface WorkspaceSettingsRepository {

    fun observeWorkspaceSettings(workspaceId: String): Observable<Maybe2<PriceProposalSettings>>

    fun fetchWorkspaceSettings(workspaceId: String): Single<Maybe2<PriceProposalSettings>>

    fun getWorkspaceSettings(workspaceId: String): Single<Maybe2<PriceProposalSettings>>

    fun updateWorkspaceSettings(workspaceId: String, settings: PriceProposalSettings): Completable

    fun saveWorkspaceSettings(workspaceId: String, settings: PriceProposalSettings): Completable

    fun deleteWorkspaces(uuids: List<String>): Completable
}
