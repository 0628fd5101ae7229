/*
 * Provides RxPermissions for an AppCompatActivity by delegating to
 * RxPermissionsModule.createRxPermissions. The module is held directly, but the activity comes
 * from a provider. So get reads the current activity on each call and asks the module again.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public final class RxPermissionsFactory implements TypedProvider<RxPermissions> {
  private final RxPermissionsModule rxPermissionsModule;

  private final Provider2<AppCompatActivity> activityProvider;

  public RxPermissionsFactory(RxPermissionsModule rxPermissionsModule,
      Provider2<AppCompatActivity> activityProvider) {
    this.rxPermissionsModule = rxPermissionsModule;
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return provide(rxPermissionsModule, activityProvider.get());
  }

  public static RxPermissionsFactory create(RxPermissionsModule rxPermissionsModule,
      Provider2<AppCompatActivity> activityProvider) {
    return new RxPermissionsFactory(rxPermissionsModule, activityProvider);
  }

  /**
   * The module's result passes the not-null check before it is returned.
   */
  public static RxPermissions provide(
      RxPermissionsModule rxPermissionsModule, AppCompatActivity activity) {
    return Preconditions3.checkNotNullFromProvides(rxPermissionsModule.createRxPermissions(activity));
  }
}
