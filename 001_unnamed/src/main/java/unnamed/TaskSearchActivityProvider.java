/*
 * Static helper that obtains the FragmentActivity for task search from
 * TaskSearchModule.provideActivity and passes it through Preconditions3.checkNotNull.
 */
package unnamed;

import ai.sync.calls.activity.search.task.TaskSearchActivity;

import androidx.fragment.app.FragmentActivity;

public final class TaskSearchActivityProvider implements TypedProvider<FragmentActivity> {
  public static FragmentActivity provideFragmentActivity(TaskSearchModule instance,
      TaskSearchActivity activity) {
    return Preconditions3.checkNotNull(instance.provideActivity(activity));
  }
}
