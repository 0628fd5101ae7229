/*
 * Fills the injectable fields of an EditTaskActivity from two providers. injectMembers sets
 * androidInjector first and then contactNavigation, taking one value from each provider per call.
 * The two static methods each do one assignment and can be called on their own with values already
 * at hand.
 */
package unnamed;

import ai.sync.calls.task.ui.edit.EditTaskActivity;

import dagger.android.DispatchingAndroidInjector;

public final class EditTaskActivity_MembersInjector implements MembersInjector<EditTaskActivity> {
  private final Provider2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider2<ContactUuidListener> presenterProvider;

  public EditTaskActivity_MembersInjector(Provider2<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider2<ContactUuidListener> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditTaskActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAndroidInjector(
      EditTaskActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * The method is named for a presenter, but the value is stored only in contactNavigation; no
   * presenter field is set.
   */
  public static void injectPresenter(EditTaskActivity instance, ContactUuidListener presenter) {
    // Stores the listener in the activity's contactNavigation field.
    instance.contactNavigation = presenter;
  }
}
