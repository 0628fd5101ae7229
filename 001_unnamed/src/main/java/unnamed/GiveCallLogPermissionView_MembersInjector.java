/*
 * Stores the given ContactsPermissionHelper into the view's field named permission, not one named
 * permissionRequester.
 */
package unnamed;

import ai.sync.calls.contacts.feature.permission.view.GiveCallLogPermissionView;

public final class GiveCallLogPermissionView_MembersInjector {
    public static void injectPermissionRequester(GiveCallLogPermissionView view, ContactsPermissionHelper permissionRequester) {
        view.permission = permissionRequester;
    }
}
