package unnamed;

import ai.sync.calls.task.ui.edit.EditTaskActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that assign injected values straight onto the activity's fields.
 */
public final class EditTaskActivity_MembersInjector implements MembersInjector<EditTaskActivity> {
  public static void injectAndroidInjector(
      EditTaskActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPresenter(EditTaskActivity instance, EditTaskActionUseCase presenter) {
    // Stores the use case in the activity's contactNavigation field.
    instance.contactNavigation = presenter;
  }
}
