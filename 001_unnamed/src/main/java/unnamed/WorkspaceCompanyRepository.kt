package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Saving workspace company data returns a Completable for the save's outcome.
 */
interface WorkspaceCompanyRepository {
    fun saveWorkspaceCompany(workspaceCompanyData: WorkspaceCompanyData): Completable
}
