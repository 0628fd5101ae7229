/*
 * Static setters that assign collaborators directly to TaskListFragment fields, one per method,
 * with no null checks and no required call order.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

public final class TaskListFragmentMembersInjector {
  public static void injectAdapter(TaskListFragment instance, DelegatingDiffAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectDispatchingInjector(TaskListFragment instance,
      DispatchingAndroidInjector<Object> dispatchingInjector) {
    // The dispatching injector is stored in the field named androidInjector.
    instance.androidInjector = dispatchingInjector;
  }

  public static void injectMultiselectNavigation(TaskListFragment instance,
      PickSeveralMemberDialogLauncher multiselectNavigation) {
    // Stored in multiselectMemberNavigation, a field whose name differs from the parameter's.
    instance.multiselectMemberNavigation = multiselectNavigation;
  }

  public static void injectTaskNavigation(TaskListFragment instance,
      TaskListNavigation taskNavigation) {
    instance.taskNavigation = taskNavigation;
  }
}
