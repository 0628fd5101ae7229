package unnamed;

import ai.sync.calls.import_csv.CsvImporter;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that assign each dependency straight into a ContactsFragment field. They do no
 * null checks. Each must run before the fragment reads that field.
 */
public final class FieldInjector implements MembersInjector<ContactsFragment> {

    public static void injectAndroidInjector(ContactsFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectMainNavigation(ContactsFragment instance, DrawerOpener mainNavigation) {
        instance.mainNavigation = mainNavigation;
    }

    public static void injectMoveToListenerFragmentDelegate(ContactsFragment instance, Router moveToListenerFragmentDelegate) {
        instance.moveToListenerFragmentDelegate = moveToListenerFragmentDelegate;
    }

    public static void injectMultiselectMemberNavigation(ContactsFragment instance, PickSeveralMemberDialogLauncher multiselectMemberNavigation) {
        instance.multiselectMemberNavigation = multiselectMemberNavigation;
    }

    public static void injectNavigation(ContactsFragment instance, ContactsView navigation) {
        instance.navigation = navigation;
    }

    public static void injectPhoneNumberHelper(ContactsFragment instance, PhoneNumberHelper phoneNumberHelper) {
        instance.phoneNumberHelper = phoneNumberHelper;
    }

    public static void injectRxPermissions(ContactsFragment instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }

    public static void injectSendFileDelegate(ContactsFragment instance, CsvImporter sendFileDelegate) {
        instance.sendFileDelegate = sendFileDelegate;
    }

    public static void injectTagsUtils(ContactsFragment instance, TagLimiter tagsUtils) {
        instance.tagsUtils = tagsUtils;
    }

}
