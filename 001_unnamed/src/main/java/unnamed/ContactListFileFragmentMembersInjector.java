/*
 * Static setters that write collaborators straight into ContactListFileFragment fields, one field
 * per method, with no null checks; calling a setter again just overwrites the earlier value.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;

public final class ContactListFileFragmentMembersInjector {
  public static void injectAdapterBuilder(ContactListFileFragment instance,
      AdapterBuilder adapterBuilder) {
    instance.adapterBuilder = adapterBuilder;
  }

  public static void injectFilePickerDelegate(ContactListFileFragment instance,
      FilePickerDelegate filePickerDelegate) {
    instance.filePickerDelegate = filePickerDelegate;
  }

  public static void injectNavigation(ContactListFileFragment instance, FileNavigator navigation) {
    instance.navigation = navigation;
  }

  public static void injectBilling(ContactListFileFragment instance,
      SubscriptionBilling billing) {
    // The billing object is stored in the field named subscriptionStateManager.
    instance.subscriptionStateManager = billing;
  }

  public static void injectUploadStatusDelegate(ContactListFileFragment instance,
      FilesUploadNotifier uploadStatusDelegate) {
    instance.uploadStatusDelegate = uploadStatusDelegate;
  }
}
