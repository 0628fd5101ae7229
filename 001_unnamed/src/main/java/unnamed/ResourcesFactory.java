/*
 * Supplies Android Resources for a Context. get reads the context provider,
 * ResourceUtils.getResources looks up the resources, and the result passes the not-null check
 * before it is returned.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesFactory implements TypedProvider<Resources> {
  public final Provider3<Context> contextProvider;

  public ResourcesFactory(Provider3<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(Provider3<Context> contextProvider) {
    return new ResourcesFactory(contextProvider);
  }

  /**
   * Static, so resources can be taken from a known context without a provider.
   */
  public static Resources provideResources(Context context) {
    return Preconditions3.checkNotNullFromProvides(ResourceUtils.getResources(context));
  }

  @Override
  public Resources get() {
    return provideResources(contextProvider.get());
  }
}
