package unnamed;

import ai.sync.calls.contacts.feature.permission.view.GiveCallLogPermissionView;

public final class GiveCallLogPermissionView_MembersInjector implements MemberInjector<GiveCallLogPermissionView> {
    public static void injectPermissionRequester(GiveCallLogPermissionView view, PermissionRequester permissionRequester) {
        // The view is in another package, so this field must stay public on the view.
        view.permissionRequester = permissionRequester;
    }
}
