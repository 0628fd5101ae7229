/*
 * Sets the permission field of a GiveContactsPermissionActivityListItemView to the given
 * ContactsPermissionHelper, member injection done by hand.
 */
package unnamed;

import ai.sync.calls.contacts.feature.permission.view.GiveContactsPermissionActivityListItemView;

public final class ListItemViewInjector {
    public static void injectMember(GiveContactsPermissionActivityListItemView view, ContactsPermissionHelper contactsPermissionHelper) {
        view.permission = contactsPermissionHelper;
    }
}
