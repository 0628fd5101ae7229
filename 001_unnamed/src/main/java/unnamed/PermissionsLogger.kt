/*
 * Logs each permission set emission at debug level, plus whether it contains CONTACT_ALL.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

object PermissionsLogger : Consumer<Set<ContactScope>> {
    override fun accept(perms: Set<ContactScope>) {
        android.util.Log.d("PERMISSIONS_DEBUG", "Permissions updated: $perms")
        android.util.Log.d("PERMISSIONS_DEBUG", "Has CONTACT_ALL: ${perms.contains(ContactScope.CONTACT_ALL)}")
    }
}
