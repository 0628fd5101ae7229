/*
 * Filters lists of UserCredentials by workspace permission. Each item's label3 is passed as the id
 * to hasPermission with CONTACT_ALL, and an item is kept if it has no label3, if that check
 * returns true, or if its refreshToken equals the current profile email. The Observable and Single
 * variants share that rule, and the defer wrappers read the profile at subscription time.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

object ContactPermissions {

    fun <T: UserCredentials> applyEmailFilter(userSettings: UserSessionStorage, observable: Observable<List<T>>, workspaceRepository: WorkspaceRepository): ObservableSource<List<T>> {
        // With no profile email, the source is returned unfiltered.
        val profileEmail = userSettings.profile?.email ?: return observable
        // switchMap drops a pending permission lookup when a newer list arrives.
        return observable.switchMap { list ->
            Observable.fromCallable { list.map { it.label3 }.distinct() }
                .flatMapSingle { emails ->
                    getContactPermissions(workspaceRepository, emails).map { emails.zip(it).toMap() }
                }
                .map { filterAccessible(list, it, profileEmail) }
        }
    }

    fun <T: UserCredentials> applyEmailFilterSingle(userSettings: UserSessionStorage, single: Single<List<T>>, workspaceRepository: WorkspaceRepository): SingleSource<List<T>> {
        val profileEmail = userSettings.profile?.email ?: return single
        return single.flatMap { list ->
            Single.fromCallable { list.map { it.label3 }.distinct() }
                .flatMap { emails ->
                    getContactPermissions(workspaceRepository, emails).map { emails.zip(it).toMap() }
                }
                .map { filterAccessible(list, it, profileEmail) }
        }
    }

    /**
     * Visible when label3 is null or empty, or when refreshToken matches the email exactly.
     */
    fun isVisibleToEmail(email: String, userCredentials: UserCredentials): Boolean =
        userCredentials.label3.isNullOrEmpty() || userCredentials.refreshToken == email

    fun getContactPermissions(workspaceRepository: WorkspaceRepository, list: List<String?>): Single<List<Boolean>> =
        getAllContactsPermissions(workspaceRepository, list)

    fun <T: UserCredentials> filterObservableByPermission(observable: Observable<List<T>>, workspaceRepository: WorkspaceRepository, userSettings: UserSessionStorage): Observable<List<T>> =
        Observable.defer { applyEmailFilter(userSettings, observable, workspaceRepository) }

    fun <T: UserCredentials> filterSingleByPermission(single: Single<List<T>>, workspaceRepository: WorkspaceRepository, userSettings: UserSessionStorage): Single<List<T>> =
        Single.defer { applyEmailFilterSingle(userSettings, single, workspaceRepository) }

    /**
     * With the all-contacts permission, the sequence is returned unchanged.
     */
    fun <T: UserCredentials> filterVisibleContacts(sequence: Sequence<T>, currentEmail: String, hasAllContactsPermission: Boolean): Sequence<T> =
        if (hasAllContactsPermission) sequence else sequence.filter { isVisibleToEmail(currentEmail, it) }

    fun getDisplayName(userCredentials: UserCredentials): String? =
        TeamMemberDTO.firstSegment(userCredentials.accessToken)

    fun getAllContactsPermissions(workspaceRepository: WorkspaceRepository, workspaceIds: List<String?>): Single<List<Boolean>> {
        // A null id counts as permitted without a lookup. Single.concat runs the checks one after
        // another, so an empty input gives an empty list.
        val collection = workspaceIds.map { if (it != null) workspaceRepository.hasPermission(it, ContactScope.CONTACT_ALL) else Single.just(true) }
        return Single.concat(collection).toList()
    }

    private fun <T: UserCredentials> filterAccessible(list: List<T>, permissions: Map<String?, Boolean>, currentEmail: String): List<T> =
        list.filter {
            val itemEmail = it.label3 ?: return@filter true
            val permission = permissions[itemEmail]
            // An id missing from the map is treated as denied. For example, {"a": false} rejects
            // "a" unless refreshToken equals currentEmail.
            val isAllowed = permission != null && permission
            isAllowed || it.refreshToken == currentEmail
        }
}
