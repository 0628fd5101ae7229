/*
 * Writes collaborators into a ContactListFragment one field at a time; each method reads nothing
 * and touches only its own field, so the calls may run in any order among themselves, and
 * repeating a call replaces the earlier value.
 */
package unnamed;

import ai.sync.calls.import_csv.CsvImporter;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that assign each dependency straight into a ContactListFragment field. They do no
 * null checks. Each must run before the fragment reads that field.
 */
public final class FieldInjector implements MembersInjector<ContactListFragment> {

    /**
     * The fragment keeps the DispatchingAndroidInjector it receives here, typed over Object.
     */
    public static void injectAndroidInjector(ContactListFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectMainNavigation(ContactListFragment instance, DrawerOpener mainNavigation) {
        instance.mainNavigation = mainNavigation;
    }

    public static void injectMoveToListenerFragmentDelegate(ContactListFragment instance, MoveToListenerDelegate moveToListenerFragmentDelegate) {
        instance.moveToListenerFragmentDelegate = moveToListenerFragmentDelegate;
    }

    public static void injectMultiselectMemberNavigation(ContactListFragment instance, PickSeveralMemberDialogLauncher multiselectMemberNavigation) {
        instance.multiselectMemberNavigation = multiselectMemberNavigation;
    }

    /**
     * A ContactsView goes into the field named navigation.
     */
    public static void injectNavigation(ContactListFragment instance, ContactsView navigation) {
        instance.navigation = navigation;
    }

    public static void injectPhoneNumberHelper(ContactListFragment instance, PhoneNumberHelper phoneNumberHelper) {
        instance.phoneNumberHelper = phoneNumberHelper;
    }

    /**
     * A PermissionRequester goes into the field named rxPermissions.
     */
    public static void injectRxPermissions(ContactListFragment instance, PermissionRequester rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }

    /**
     * The CsvImporter is stored in the field named sendFileDelegate.
     */
    public static void injectSendFileDelegate(ContactListFragment instance, CsvImporter sendFileDelegate) {
        instance.sendFileDelegate = sendFileDelegate;
    }

    /**
     * tagsUtils receives a TagLimiter; like the other setters, this returns nothing and leaves the
     * rest of the fragment untouched.
     */
    public static void injectTagsUtils(ContactListFragment instance, TagLimiter tagsUtils) {
        instance.tagsUtils = tagsUtils;
    }

}
