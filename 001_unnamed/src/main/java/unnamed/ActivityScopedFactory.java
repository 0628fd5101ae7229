/*
 * Supplies an RxPermissions for an activity. On each call, get() pulls the FragmentActivity from
 * activityProvider and hands it to the module's createTransitionHelper. The result must pass
 * Preconditions3.checkProvided before it is returned. create and the constructor only store the
 * two providers.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public final class ActivityScopedFactory<T extends AppCompatActivity> implements TypedProvider<RxPermissions> {
  public final ActivityProviders<T> moduleProvider;

  public final Provider2<FragmentActivity> activityProvider;

  public ActivityScopedFactory(ActivityProviders<T> moduleProvider,
      Provider2<FragmentActivity> activityProvider) {
    this.moduleProvider = moduleProvider;
    this.activityProvider = activityProvider;
  }

  public static <T extends AppCompatActivity> ActivityScopedFactory<T> create(
      ActivityProviders<T> moduleProvider, Provider2<FragmentActivity> activityProvider) {
    return new ActivityScopedFactory<T>(moduleProvider, activityProvider);
  }

  /**
   * Static, so a caller that already holds the activity can skip the provider lookup.
   */
  public static <T extends AppCompatActivity> RxPermissions provide(
      ActivityProviders<T> moduleProvider, FragmentActivity activity) {
    return Preconditions3.checkProvided(moduleProvider.createTransitionHelper(activity));
  }

  @Override
  public RxPermissions get() {
    return provide(moduleProvider, activityProvider.get());
  }
}
