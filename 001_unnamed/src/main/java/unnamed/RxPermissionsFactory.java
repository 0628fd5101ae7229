package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public final class RxPermissionsFactory implements TypedProvider<RxPermissions> {
  /**
   * Created by the module for the given activity, then checked by the not-null provides helper.
   */
  public static RxPermissions provide(
      RxPermissionsModule rxPermissionsModule, AppCompatActivity activity) {
    return Preconditions3.checkNotNullFromProvides(rxPermissionsModule.createRxPermissions(activity));
  }
}
