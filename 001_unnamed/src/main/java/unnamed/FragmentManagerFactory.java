/*
 * Static provision of a FragmentManager. TaskViewModelModule returns the child fragment manager
 * for a TaskListFragment, and the result is checked by Preconditions3.checkNotNull.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerFactory implements TypedProvider<FragmentManager> {
  public static FragmentManager provide(TaskViewModelModule instance,
      TaskListFragment taskListFragment) {
    return Preconditions3.checkNotNull(instance.provideChildFragmentManager(taskListFragment));
  }
}
