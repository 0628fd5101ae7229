/*
 * Static setters that place already-built dependencies into AboutActivity's fields, one field per
 * method. The parameter names do not match the fields they fill: injectPresenter stores a
 * ContactActionRouter2 in contactActionRouter, and injectNavigator, injectViewModel and
 * injectTracker set adapter, backup and rxPermissions.
 */
package ai.sync.calls.activity.about;

import unnamed.BackupShareHelper;
import unnamed.ContactActionRouter2;
import unnamed.MultiTypeAdapter;
import unnamed.RxPermissions;

public final class AboutActivityMembersInjector {
  public static void injectArgs(
      AboutActivity instance, AboutActivity.AboutItems args) {
    instance.aboutItems = args;
  }
  
  public static void injectPresenter(AboutActivity instance, ContactActionRouter2 presenter) {
    instance.contactActionRouter = presenter;
  }
  
  public static void injectNavigator(AboutActivity instance, MultiTypeAdapter navigator) {
    instance.adapter = navigator;
  }
  
  public static void injectViewModel(AboutActivity instance, BackupShareHelper viewModel) {
    instance.backup = viewModel;
  }
  
  public static void injectTracker(AboutActivity instance, RxPermissions tracker) {
    instance.rxPermissions = tracker;
  }
}
