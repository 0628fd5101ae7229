/*
 * Supplies AboutActivity's AboutItems from AboutModule and passes the result through
 * Preconditions3.checkNotNull before returning it.
 */
package ai.sync.calls.activity.about;

import unnamed.Preconditions3;
import unnamed.TypedProvider;

public final class AboutActivityArgsFactory {
  public static AboutActivity.AboutItems provideArgs(
      AboutModule module) {
    return Preconditions3.checkNotNull(module.provideAboutItems());
  }
}
