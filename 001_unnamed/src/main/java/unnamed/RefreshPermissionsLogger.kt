/*
 * Success callback for a permissions refresh: logs the workspace id, the set and whether three
 * scopes are present, then publishes the set into the store's permissions subject.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

class RefreshPermissionsLogger(
    private val workspaceId: String,
    private val store: PermissionsStore,
) : Consumer<Set<ContactScope>> {
    override fun accept(perms: Set<ContactScope>) {
        android.util.Log.d("PERMISSIONS_DEBUG", "refreshPermissions: DONE for $workspaceId: $perms")
        android.util.Log.d("PERMISSIONS_DEBUG", "refreshPermissions: CONTACT_ALL=${perms.contains(ContactScope.CONTACT_ALL)}, EDIT_MEMBERS=${perms.contains(ContactScope.EDIT_MEMBERS)}, EDIT=${perms.contains(ContactScope.EDIT)}")
        // This push is what makes a refresh visible to the store's permission observers.
        store.permissionsSubject.onNext(perms)
    }
}
